/*
 * Start screen that lists the entry points: recent shapes, then the European, Russian and US
 * standards, each as a RowItem with an icon. Taps on the list go to a MainItemClickListener built
 * with this activity and the application. The header view textViewApp opens the About screen.
 */
package com.nordavia.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nordavia.mobile.list.ItemAdapter;
import com.nordavia.mobile.list.RowItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class StandartMainActivity extends Activity implements View.OnClickListener {

	/**
	 * Kept only as the list's adapter; it is built once in onCreate.
	 */
	private ItemAdapter standardAdapter = null;

	@Override public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.textViewApp:
				MainApplication.openAboutActivity(StandartMainActivity.this);
				break;
			default: break;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_standart);
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    // The ad request is sent as soon as the layout is set; it expects adView to exist in
	    // main_standart.
	    adView.loadAd(new AdRequest.Builder().build());

	    MainApplication app = (MainApplication) getApplication();
		MainApplication.setClickListener(this, R.id.textViewApp, this);
		
		ListView list = (ListView) this.findViewById(R.id.listViewStandarts);
		// If the layout has no such list, the screen shows no entries and no item listener is
		// attached.
		if (list != null) {
			List rowItems = new ArrayList();
			// The order of these adds fixes the positions MainItemClickListener receives: 0 for
			// recent, 1 for Europe, 2 for Russia and 3 for the USA.
			rowItems.add(new RowItem(getString(R.string.btn_recent), R.drawable.recent));
			rowItems.add(new RowItem(getString(R.string.standardsEurope), R.drawable.flag_eu));
			rowItems.add(new RowItem(getString(R.string.standardsRussia), R.drawable.flag_ru));
			rowItems.add(new RowItem(getString(R.string.standardsUSA), R.drawable.flag_us));
			standardAdapter = new ItemAdapter(this.getBaseContext(), rowItems);
			list.setAdapter(standardAdapter);
			list.setOnItemClickListener(new MainItemClickListener(this, app));
		}
	}

}
