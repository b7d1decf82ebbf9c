/*
 * Asks ResultActivity to request a new interstitial each time the current ad is closed.
 */
package com.prinobex.downloadlagudjremix;

import com.google.android.gms.ads.AdListener;

class ResultAdListener extends AdListener {
	final ResultActivity activity;

	ResultAdListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onAdClosed() {
		activity.requestInterstitialAd();
	}
}
