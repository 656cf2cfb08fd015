/*
 * Shows each profile string in the row_text layout. New rows are inflated through the inflater
 * field of the owning SelectProfileActivity, so that field must be set before the list is drawn.
 */
package com.nordavia.mobile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class ProfileAdapter extends ArrayAdapter {

	final SelectProfileActivity activity;
	
	public ProfileAdapter(SelectProfileActivity activity, Context context, List profiles) {
		super(context, R.id.textViewRow, profiles);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a null convertView causes a new inflation.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.row_text, parent,
					false);
		}
 
		String currRow = (String) getItem(position);
		if (currRow != null) {
			TextView text = (TextView) convertView.findViewById(R.id.textViewRow);
			text.setText(currRow);
		}
		return convertView;
	}
	
}
