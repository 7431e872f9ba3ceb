// Stand-in for the AdMob SDK's full-screen ad. It reaches no network: a request loads at once,
// and show() shows nothing, as there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		// Marks the ad loaded at once. The SDK loads over the network and reports later.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
	}
}
