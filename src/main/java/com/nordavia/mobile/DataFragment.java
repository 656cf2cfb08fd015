/*
 * Shows the section-property rows of the application's current shape in a list and reloads them
 * when the unit system changes. onCreateView takes the shape from MainApplication, fills rows
 * through loadRows, and hands that same list object to a DataRowAdapter. refresh refills the list
 * in place and notifies the adapter, so the adapter never needs a new list. The adapter reads app
 * and isExtended from this fragment to choose units.
 */
package com.nordavia.mobile;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nordavia.mobile.list.Measurement;
import com.nordavia.shapes.catalog.AssetShapeCatalog;
import com.nordavia.shapes.catalog.ShapeCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with data tables for selected shape
 *
 */
public class DataFragment extends Fragment {

	MainApplication app = null;
	private List rows = new ArrayList();
	private DataRowAdapter adapter = null;
	/**
	 * True when the current shape is an AssetShapeCatalog. It is set on every load and read by
	 * DataRowAdapter to decide whether unit scales and labels apply.
	 */
	boolean isExtended = false;
	
	@Override public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_data, container, false);
		app = (MainApplication) this.getActivity().getApplication();
		MainApplication.logDebug("Data fragment.");
		ListView list = (ListView) view.findViewById(R.id.listViewData);
		if (list != null) {
			loadRows();
			adapter = new DataRowAdapter(this, this.getActivity(), rows);
			list.setAdapter(adapter);
			list.setDivider(new ColorDrawable(Color.LTGRAY));
	        list.setDividerHeight(1);
			list.setOnItemClickListener(new DataItemListener(this));
		}
		return view;
	}

	/**
	 * Reads indices 0..17 for asset shapes and 0..11 otherwise; the scheme tab takes the indices
	 * after these. Zero values and names that are null or "-" are skipped.
	 * Without a shape no rows are read.
	 */
	private void loadRows() {
		ShapeCatalog shape = this.app.getShapeSet();
		isExtended = shape instanceof AssetShapeCatalog;
		// The list is cleared before the null check, so a missing shape leaves an empty list
		// rather than rows from an earlier shape.
		rows.clear();
		if (shape == null) return;
		int itemCount = isExtended? 18: 12;
		for (int ii=0; ii<itemCount; ii++) {
			String name = shape.getShapeName(ii);
			double value = shape.getValue(ii);
			if (value!=0.0) {
				if (name!=null && !name.equals("-"))
					rows.add(new Measurement(name, value, ii));
			}
		}
	}
	
	protected final void refresh() {
		MainApplication.logDebug("Update data fragment...");
		// Until onCreateView has built the adapter, or when the layout has no list view, refresh
		// does nothing.
		if (adapter!=null) {
			this.loadRows();
			adapter.notifyDataSetChanged();
		}
	}

}
