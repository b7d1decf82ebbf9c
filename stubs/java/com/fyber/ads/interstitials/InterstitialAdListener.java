package com.fyber.ads.interstitials;

/** Stand-in for the Fyber SDK's interstitial listener. */
public interface InterstitialAdListener {
    void onAdShown(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onAdError(InterstitialAd ad, String error);

    void onAdClosed(InterstitialAd ad, InterstitialAdCloseReason closeReason);
}
