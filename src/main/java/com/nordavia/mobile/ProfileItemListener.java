/*
 * Returns the tapped position as the ProfileSize extra with RESULT_OK and closes
 * SelectProfileActivity. SelectedShapeDataActivity reads that position as the new size index in
 * onActivityResult for request 9987.
 */
package com.nordavia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ProfileItemListener implements AdapterView.OnItemClickListener {

	final SelectProfileActivity activity;
	
	ProfileItemListener(SelectProfileActivity activity) {
		this.activity = activity;
	}

	@Override public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		Intent data = new Intent();
	    data.putExtra("ProfileSize", position);
	    activity.setResult(Activity.RESULT_OK, data);
	    activity.finish();
	}
  
}
