// Stand-in for the ad service's request: Builder.build() gives the request that AdView.loadAd
// takes. Ads are not rebuilt; see README.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
