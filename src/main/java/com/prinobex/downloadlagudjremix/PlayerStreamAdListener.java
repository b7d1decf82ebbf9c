/*
 * Asks the PlayerStream screen to request a new interstitial whenever the current ad is closed.
 */
package com.prinobex.downloadlagudjremix;

import com.google.android.gms.ads.AdListener;

class PlayerStreamAdListener extends AdListener {
	final PlayerStream activity;

	PlayerStreamAdListener(PlayerStream activity) {
		this.activity = activity;
	}

	public void onAdClosed() {
		activity.requestInterstitialAd();
	}
}
