/*
 * Opens SelectedShapeDataActivity for the tapped row of a EuropeanActivity list and passes the
 * row's text as the ShapeName extra. The position indexes the list given to the constructor, so
 * that list must be in the same order as the adapter's rows.
 */
package com.nordavia.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordavia.mobile.list.RowItem;

import java.util.List;

final class EuropeanItemListener implements AdapterView.OnItemClickListener {

	final EuropeanActivity activity;
	private final List items;
	
	EuropeanItemListener(EuropeanActivity europeanActivity, List items) {
		this.activity = europeanActivity;
		this.items = items;
	}

	@Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
		RowItem currItem = (RowItem) items.get(position);
		MainApplication.logDebug("selected item: "+currItem.getText());
		Intent intent = new Intent().setClass(activity, SelectedShapeDataActivity.class);
		intent.putExtra("ShapeName", currItem.getText());
		activity.startActivity(intent);
	}
  
}
