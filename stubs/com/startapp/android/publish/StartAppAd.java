// Stand-in for the StartApp ad SDK: it is told of the activity's lifecycle and shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	/**
	 * Every method is empty here. The SDK shows its ads through these calls.
	 */
	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
