// Stand-in for the ad service's banner view: it shows a plain grey area where the banner would be,
// and loads no ad. Ads are not rebuilt; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the library's AdView is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	/** Takes the request that AdRequest.Builder builds; the stand-in sends it nowhere. */
	public void loadAd(AdRequest request) {
	}
}
