/*
 * Shows the current shape's drawing and its dimension rows, with the same load-and-refresh pattern
 * as DataFragment. onCreateView builds the list once, and refresh refills the shared rows list in
 * place and notifies the adapter. SchemeRowAdapter reads app and the two conversion factors from
 * this fragment when it draws each row.
 */
package com.nordavia.mobile;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.nordavia.mobile.list.Measurement;
import com.nordavia.shapes.catalog.AssetShapeCatalog;
import com.nordavia.shapes.catalog.ShapeCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with scheme for selected shape
 *
 */
public class SchemeFragment extends Fragment {

	/**
	 * Factors from stored millimetres to centimetres and to inches. For example, 25.4 times
	 * inchFactor gives about 1.0.
	 */
	double cmFactor = 0.1, inchFactor = 0.039370079;
	MainApplication app = null;
	private ImageView schemeImage = null;
	private List rows = new ArrayList();
	private SchemeRowAdapter adapter = null;
	
	@Override public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scheme, container, false);
		app = (MainApplication) this.getActivity().getApplication();
		MainApplication.logDebug("Scheme fragment.");
		schemeImage = (ImageView) view.findViewById(R.id.schemeImage);
		ListView list = (ListView) view.findViewById(R.id.listViewData);
		if (list != null) {
			loadRows();
			adapter = new SchemeRowAdapter(this, this.getActivity(), rows);
			list.setAdapter(adapter);
			list.setDivider(new ColorDrawable(Color.LTGRAY));
	        list.setDividerHeight(1);
			list.setOnItemClickListener(new SchemeItemListener(this));
		}
		return view;
	}

	/**
	 * Dimension rows come after the property rows: indices 18..29 for asset shapes, 12..15
	 * otherwise. Without a shape the list stays empty.
	 */
	private void loadRows() {
		ShapeCatalog shape = this.app.getShapeSet();
		// Unlike DataFragment.loadRows, this returns before rows.clear, so the image and the list
		// are left unchanged.
		if (shape == null) return;
		boolean extended = shape instanceof AssetShapeCatalog;
		if (schemeImage!=null) {
			schemeImage.setImageResource(shape.getDrawableId());
		}
		rows.clear();
		// An asset shape reads indices 18 through 29, any other shape 12 through 15. Each
		// Measurement keeps its absolute index, not the loop offset.
		int firstItem = extended? 18: 12; 
		int itemCount = extended? 12: 4;
		for (int ii=0; ii<itemCount; ii++) {
			String name = shape.getShapeName(ii+firstItem);
			double value = shape.getValue(ii+firstItem);
			if (value!=0.0) {
				if (name!=null && !name.equals("-"))
					rows.add(new Measurement(name, value, ii+firstItem));
			}
		}

	}
	
	/**
	 * Does nothing until onCreateView has created the adapter.
	 */
	protected final void refresh() {
		MainApplication.logDebug("Update scheme fragment...");
		if (adapter!=null) {
			this.loadRows();
			adapter.notifyDataSetChanged();
		}
	}

}
