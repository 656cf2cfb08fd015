package com.nordavia.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener to handle clicks on the list item on the standard activity.
 * Starts the corresponding activity and passes it the resources file to load.
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * A reference to the activity, which the user first sees after the welcome screen
     */
    final StandartMainActivity activity;
    
    /**
     * A reference to the application object
     */
    private final MainApplication application;
    
    /**
     * A constructor creates a listener object
     * @param activity the activity for the listener
     * @param application the application object
     */
    MainItemClickListener (StandartMainActivity activity, MainApplication application) {
        this.activity = activity;
        this.application = application;
    }
    
    /**
     * Loads the corresponding activity on the basis of the clicked line. Passes the
     * appropriate resources file on the basis of the clicked line.
     */
    @Override
    public final void onItemClick (final AdapterView parent, final View view, final int position, final long id) {
        // The position must match the order of rows in the list. Any position other than 0 to 3
        // does nothing, so a new row needs its own case here.
        switch (position) {
            case 0: {
                // This case does not change the unit system, so whatever value was set before
                // stays in place.
                Intent myIntent = new Intent (activity, RecentShapeActivity.class);
                activity.startActivity (myIntent);
                break;
            }

            case 1: {
                // The unit system is stored on the application before the activity starts. EU and
                // RU share value 1, and US uses 2.
                this.application.setUnitSystem (1);
                final Intent myIntent = new Intent (activity, EuropeanActivity.class);
                // The extra key must match the one the started activity reads.
                myIntent.putExtra ("ResourcesFileToLoad", "EU");
                activity.startActivity (myIntent);
                break;
            }

            case 2: {
                this.application.setUnitSystem (1);
                final Intent myIntent = new Intent (activity, EuropeanActivity.class);
                myIntent.putExtra ("ResourcesFileToLoad", "RU");
                activity.startActivity (myIntent);
                break;
            }

            case 3: {
                this.application.setUnitSystem (2);
                final Intent myIntent = new Intent (activity, EuropeanActivity.class);
                myIntent.putExtra ("ResourcesFileToLoad", "US");
                activity.startActivity (myIntent);
                break;
            }
        }
    }
}
