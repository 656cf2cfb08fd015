package com.nordavia.mobile.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavia.mobile.R;

import java.util.List;

/**
 * Creates the adapter class used on the list of the standard activity to present
 * various types of content in a single list view
 */
public final class ItemAdapter extends ArrayAdapter {

	 /**
     * Id of the layout, of which each row is consist of
     */
	private int layoutId = R.layout.row_layout;

	/**
     * A constructor that creates the adapter with the content of the list
     * @param context the activity that will use the adapter
     * @param list the objects to represent in the ListView
     */
    public ItemAdapter (Context context, List list) {
        // Both this layout and layoutId name the same row layout. Because getView is overridden,
        // rows are inflated from layoutId.
        super (context, R.layout.row_layout, list);
        this.layoutId = R.layout.row_layout;
    }

    /**
     * Main method responsible with the creation and updating of the content of the view
     * @param position position of the corresponding element of the array adapter
     * @param cellView current cell view
     * @param parent the view the adapter is attaches to
     * @return view object containing correct values of the required cell
     *
     */
    @Override
    public final View getView (int position, View cellView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (cellView == null) {
            // Get the layout inflater
            LayoutInflater inflater = (LayoutInflater) this.getContext ().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the layout
            cellView = inflater.inflate (this.layoutId, parent, false);
        }

        // Get item
        final RowItem rowItem = (RowItem) this.getItem (position);

        // The list must hold only RowItem objects, or the cast above throws. For a null item, a
        // recycled view keeps the previous row's content.
        if (rowItem != null) {
            // Get the ImageView and TextView objects
            final ImageView imageView = (ImageView) cellView.findViewById (R.id.imageViewRow);
            // Either view is null if the row layout lacks that id, and it is then left untouched.
            final TextView textView = (TextView) cellView.findViewById (R.id.textViewRow);

            // A value of -1 means no icon. A recycled row then keeps whatever image it showed
            // before.
            if (imageView != null && rowItem.getImageResId () != -1)
                // Set the new Icon
                imageView.setImageResource (rowItem.getImageResId ());
            if (textView != null)
                // Set the new text
                textView.setText (rowItem.getText ());
        }

        // Return the  view
        return cellView;
    }
}
