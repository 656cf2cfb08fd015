/*
 * A tap on any data row advances the application's unit system, then makes the owning DataFragment
 * reload and redraw its rows.
 */
package com.nordavia.mobile;

import android.view.View;
import android.widget.AdapterView;

final class DataItemListener implements AdapterView.OnItemClickListener {

	final DataFragment fragment;
	
	DataItemListener(DataFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		fragment.app.cycleUnitSystem();
		fragment.refresh();
	}
  
}
