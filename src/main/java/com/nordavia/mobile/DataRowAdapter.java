/*
 * Binds each Measurement row of a DataFragment to the row_data_text layout and converts its value
 * for the application's current unit system. The index stored in each Measurement selects a scale
 * factor and a unit label from the ShapeCatalog tables. This happens only when the fragment marked
 * the shape as extended; otherwise the raw value is shown with no unit text.
 */
package com.nordavia.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nordavia.mobile.list.Measurement;
import com.nordavia.shapes.catalog.ShapeCatalog;

import java.util.List;

public final class DataRowAdapter extends ArrayAdapter {

	final DataFragment fragment;
	
	public DataRowAdapter(DataFragment fragment, Context context, List rows) {
		super(context, R.id.textViewRow, rows);
		this.fragment = fragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// инфлейтим разметку
			convertView = inflater.inflate(R.layout.row_data_text, parent,
					false);
		}

		Measurement currRow = (Measurement) getItem(position);
		if (currRow != null) {
			TextView label = (TextView) convertView.findViewById(R.id.textLabel);
			TextView text = (TextView) convertView.findViewById(R.id.textValue);
			TextView dims = (TextView) convertView.findViewById(R.id.textDimensions);
			if (label != null)
				label.setText(currRow.getName());
			if (text != null) {
				double value = currRow.getValue();
				String units = null;
				// System 0 scales by metricScales and system 2 by imperialScales. Any other value
				// keeps the stored number and only takes its label from centimeterUnits.
				if (fragment.app.getUnitSystem() == 0) {
					if (fragment.isExtended) {
						// getUnit returns the property index set in DataFragment.loadRows, which
						// is 0 to 17 for extended shapes, so it addresses the ShapeCatalog tables
						// directly.
						value *= ShapeCatalog.metricScales[currRow.getUnit()];
						units = ShapeCatalog.metricUnits[currRow.getUnit()];
					}
				} else if (fragment.app.getUnitSystem() == 2) {
					if (fragment.isExtended) {
						value *= ShapeCatalog.imperialScales[currRow.getUnit()];
						units = ShapeCatalog.imperialUnits[currRow.getUnit()];
					}
				} else {
					if (fragment.isExtended) {
						units = ShapeCatalog.centimeterUnits[currRow.getUnit()];
					}
				}
				// A zero value is not written to the text view.
				if (value!=0.0)
					text.setText(MainApplication.formatNumber(value));
				if (dims != null && units != null) {
					dims.setText(units);
				}
			}
		}
		return convertView;
	}

	
}
