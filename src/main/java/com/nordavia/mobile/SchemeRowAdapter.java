/*
 * Binds each dimension Measurement of a SchemeFragment to the row_scheme_text layout and shows its
 * value with a unit suffix chosen by the application's unit system. Unlike DataRowAdapter, it
 * ignores the row's stored index and converts every value with the two factors held by the
 * fragment.
 */
package com.nordavia.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nordavia.mobile.list.Measurement;

import java.util.List;

public final class SchemeRowAdapter extends ArrayAdapter {

	final SchemeFragment fragment;
	
	public SchemeRowAdapter(SchemeFragment fragment, Context context, List rows) {
		super(context, R.id.textViewRow, rows);
		this.fragment = fragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// инфлейтим разметку
			convertView = inflater.inflate(R.layout.row_scheme_text, parent,
					false);
		}

		Measurement currRow = (Measurement) getItem(position);
		if (currRow != null) {
			TextView label = (TextView) convertView.findViewById(R.id.textLabel);
			TextView text = (TextView) convertView.findViewById(R.id.textValue);
			if (label != null)
				label.setText(currRow.getName());
			if (text != null) {
				double value = currRow.getValue();
				// Systems other than 1 and 2 show the stored millimetres unscaled.
				String units = "mm";
				// Example: a stored 200 becomes 20 cm under system 1, and 200 times inchFactor,
				// about 7.874, under system 2.
				if (fragment.app.getUnitSystem() == 1) {
					value *= fragment.cmFactor;
					units = "cm";
				} else if (fragment.app.getUnitSystem() == 2) {
					value *= fragment.inchFactor;
					units = "in";
				}
				// A zero value leaves the value text untouched, and no unit is written for it
				// either.
				if (value!=0.0) {
					StringBuilder sb = new StringBuilder();
					sb.append(MainApplication.formatNumber(value));
					sb.append(' ').append(units);
					text.setText(sb.toString());
				}
			}
		}
		return convertView;
	}

	
}
