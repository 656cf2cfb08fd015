/*
 * A tap on any scheme row advances the application's unit system, then makes the owning
 * SchemeFragment reload its image and rows.
 */
package com.nordavia.mobile;

import android.view.View;
import android.widget.AdapterView;

final class SchemeItemListener implements AdapterView.OnItemClickListener {

	final SchemeFragment fragment;
	
	SchemeItemListener(SchemeFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		fragment.app.cycleUnitSystem();
//		Refresh Fragment
		fragment.refresh();
	}
  
}
