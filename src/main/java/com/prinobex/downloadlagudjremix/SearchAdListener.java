/*
 * Asks SearchActivity to request a new interstitial each time the current ad is closed.
 */
package com.prinobex.downloadlagudjremix;

import com.google.android.gms.ads.AdListener;

class SearchAdListener extends AdListener {
	final SearchActivity activity;

	SearchAdListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onAdClosed() {
		activity.requestInterstitialAd();
	}
}
