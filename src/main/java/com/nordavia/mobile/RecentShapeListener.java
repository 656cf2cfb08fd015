/*
 * Opens SelectedShapeDataActivity for a tapped entry of the recentShapes array in
 * RecentShapeActivity. The shape's resource prefix is loaded into the application first. The name
 * and size index then go out as the ShapeName and ShapeId extras, which onCreate there uses to
 * load the shape.
 */
package com.nordavia.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordavia.shapes.catalog.RecentShape;

final class RecentShapeListener implements AdapterView.OnItemClickListener  {

	final RecentShapeActivity activity;
	
	RecentShapeListener(RecentShapeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// Positions outside the array are ignored.
		if (position >= 0 && position < activity.recentShapes.length) {
			RecentShape currItem = activity.recentShapes[position];
			MainApplication.logDebug("Shape clicked: "+currItem.toString());
			// Load Shape resources
			activity.app.loadResources(currItem.getResPref());
			Intent intent = new Intent().setClass(activity, SelectedShapeDataActivity.class);
			intent.putExtra("ShapeName", currItem.getShapeName());
			intent.putExtra("ShapeId", currItem.getShapeSize());
			activity.startActivity(intent);
		}
	}
  
}
