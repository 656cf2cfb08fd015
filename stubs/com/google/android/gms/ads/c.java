// Stand-in for the ad service's request builder: a() gives the request that AdView.a takes.
// Ads are not rebuilt; see README.
package com.google.android.gms.ads;

public class c {

	public c a() {
		return this;
	}
}
