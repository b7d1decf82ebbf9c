package com.fyber.ads.interstitials;

/** Stand-in for the Fyber SDK's reason an interstitial closed. */
public enum InterstitialAdCloseReason {
    CLOSED_BY_USER
}
