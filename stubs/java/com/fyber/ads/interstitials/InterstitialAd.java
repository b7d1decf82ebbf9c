package com.fyber.ads.interstitials;

import android.app.Activity;

import com.fyber.ads.Ad;

/** Stand-in for the Fyber SDK's interstitial: when started it reports shown, then closed. */
public class InterstitialAd extends Ad {
    private InterstitialAdListener listener;

    public InterstitialAd withListener(InterstitialAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(Activity activity) {
        listener.onAdShown(this);
        listener.onAdClosed(this, InterstitialAdCloseReason.CLOSED_BY_USER);
    }
}
