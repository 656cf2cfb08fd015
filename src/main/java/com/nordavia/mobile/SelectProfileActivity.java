/*
 * Lets the user pick a size from the shape catalog currently stored on MainApplication. The
 * catalog's size labels are copied into a list and shown through ProfileAdapter, with clicks going
 * to ProfileItemListener. A catalog must be set with setShapeSet before this screen opens;
 * otherwise a warning is logged and the list gets no adapter.
 */
package com.nordavia.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nordavia.shapes.catalog.ShapeCatalog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SelectProfileActivity extends Activity implements View.OnClickListener {
    LayoutInflater inflater = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.logo:
            MainApplication.openMainActivity(this);
            break;
        case R.id.textViewApp:
            MainApplication.openAboutActivity(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.select_profile);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        MainApplication.setClickListener(this, R.id.textViewApp, this);
        MainApplication.setClickListener(this, R.id.logo, this);
        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListView listView = (ListView) findViewById(R.id.listViewSizes);
        // A layout without the list ends setup here, after the ad and click listeners have already
        // been wired.
        if (listView == null) {
            return;
        }
        ShapeCatalog shapeSet = ((MainApplication) getApplication()).getShapeSet();
        if (shapeSet != null) {
            List sizeLabels = new ArrayList();
            // For AssetShapeCatalog this is a new array of the row labels in file order, so list
            // positions match catalog row positions.
            for (String label : shapeSet.getSizeLabels()) {
                sizeLabels.add(label);
            }
            // Fast scrolling is turned on only for lists of more than 450 sizes.
            if (sizeLabels.size() > 450) {
                listView.setFastScrollEnabled(true);
            }
            listView.setAdapter(new ProfileAdapter(this, getBaseContext(), sizeLabels));
            listView.setOnItemClickListener(new ProfileItemListener(this));
            return;
        }
        MainApplication.logWarning("Shape is not initialized !!!");
    }
}
