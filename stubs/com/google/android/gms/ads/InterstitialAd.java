// Stand-in for the AdMob SDK's full-screen ad. It reaches no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public boolean isLoaded() {
		return loaded;
	}
}
