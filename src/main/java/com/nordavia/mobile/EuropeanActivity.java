/*
 * Lists the shapes of one resource folder, named by the intent extra "ResourcesFileToLoad". The
 * folder is loaded into the shared MainApplication, and its entries become RowItems with drawable
 * icons. The rows are sorted with NameComparator and shown in a ListView. The same list goes to
 * both the adapter and EuropeanItemListener. Logo and title taps open the main screen or the about
 * screen.
 */
package com.nordavia.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nordavia.mobile.list.ItemAdapter;
import com.nordavia.mobile.list.RowItem;
import com.nordavia.shapes.catalog.ResourceEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EuropeanActivity extends Activity implements View.OnClickListener {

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
        setContentView(R.layout.eu_main);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        MainApplication mainApplication = (MainApplication) getApplication();
        MainApplication.setClickListener(this, R.id.textViewApp, this);
        MainApplication.setClickListener(this, R.id.logo, this);
        List rowItems = new ArrayList();
        // With no extras, no folder name or no loadable entries, rowItems stays empty and the list
        // shows no rows.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String resourcesDir = extras.getString("ResourcesFileToLoad");
            if (resourcesDir != null) {
                // This replaces the application's resource map, which later loadShape calls read,
                // so the folder chosen here decides which shapes can be opened.
                mainApplication.loadResources(resourcesDir);
                Iterator resourceIterator = mainApplication.getResourceIterator();
                if (resourceIterator != null) {
                    while (resourceIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) resourceIterator.next();
                        String name = (String) entry.getKey();
                        ResourceEntry resourceEntry = (ResourceEntry) entry.getValue();
                        if (!(name == null || resourceEntry == null)) {
                            // getIdentifier returns 0 when no drawable has that name, so such a
                            // row gets icon id 0.
                            rowItems.add(new RowItem(name, getResources().getIdentifier(resourceEntry.getDrawableName(), "drawable", getPackageName())));
                        }
                    }
                    // The application's map is a HashMap with no fixed order, so the rows are
                    // sorted here before display.
                    Collections.sort(rowItems, new NameComparator(this));
                }
            }
        }
        ListView listView = (ListView) findViewById(R.id.listViewShapes);
        if (listView != null) {
            listView.setAdapter(new ItemAdapter(getBaseContext(), rowItems));
            // The listener gets the same sorted list as the adapter, so a clicked position maps to
            // the row shown there.
            listView.setOnItemClickListener(new EuropeanItemListener(this, rowItems));
        }
    }
}
