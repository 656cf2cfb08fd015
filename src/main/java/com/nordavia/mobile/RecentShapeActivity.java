/*
 * Shows the recently used shapes stored in ShapeDatabase. onCreate builds a ListView whose
 * ItemAdapter is given shapeItems. Each onResume reloads the RecentShape records, rebuilds the row
 * labels and notifies the adapter, so the list refreshes whenever the screen returns to the front.
 * Row clicks go to RecentShapeListener, which receives this activity.
 */
package com.nordavia.mobile;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nordavia.mobile.list.ItemAdapter;
import com.nordavia.mobile.list.RowItem;
import com.nordavia.shapes.catalog.RecentShape;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class RecentShapeActivity extends Activity implements View.OnClickListener
{
    /**
     * Holds the records from the latest onResume; it is package-visible, and null entries in it
     * are skipped when rows are built.
     */
    RecentShape[] recentShapes;
    private List shapeItems;
    private ItemAdapter adapter;
    MainApplication app;
    
    public RecentShapeActivity() {
        this.recentShapes = null;
        // One list object lasts for the activity's lifetime: it is handed to the adapter in
        // onCreate, and onResume refills it in place instead of replacing it.
        this.shapeItems = new ArrayList();
        this.adapter = null;
        this.app = null;
    }
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.logo: {
                // Unlike the European and size-picker screens, the logo here just closes this
                // screen and returns to whatever started it.
                this.finish();
                break;
            }
            case R.id.textViewApp: {
                MainApplication.openAboutActivity(this);
                break;
            }
        }
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.recentshape);
        ((AdView)this.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        this.app = (MainApplication)this.getApplication();
        MainApplication.setClickListener(this, R.id.logo, this);
        MainApplication.setClickListener(this, R.id.textViewApp, this);
        final ListView listView = (ListView)this.findViewById(R.id.listViewRecentShapes);
        this.adapter = new ItemAdapter(this.getBaseContext(), this.shapeItems);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new RecentShapeListener(this));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (this.adapter != null) {
            final ShapeDatabase shapeDatabase = new ShapeDatabase(this);
            final SQLiteDatabase writableDatabase = shapeDatabase.getWritableDatabase();
            ShapeDatabase.countShapes(writableDatabase);
            final RecentShape[] shapes = ShapeDatabase.loadShapes(writableDatabase);
            // The database helper is closed right after reading, so every resume opens a fresh
            // connection.
            shapeDatabase.close();
            MainApplication.logDebug("shapes.length: " + shapes.length);
            this.recentShapes = shapes;
            this.shapeItems.clear();
            if (this.recentShapes != null) {
                for (int i = 0; i < this.recentShapes.length; ++i) {
                    if (this.recentShapes[i] != null) {
                        final StringBuilder sb = new StringBuilder(this.recentShapes[i].getShapeName());
                        sb.append(' ').append(this.recentShapes[i].getSizeString());
                        // The label is the shape name, a space and the size text, e.g. "IPE 200".
                        // Each row is given icon id -1.
                        this.shapeItems.add(new RowItem(sb.toString(), -1));
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
