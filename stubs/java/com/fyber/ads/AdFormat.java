package com.fyber.ads;

/** Stand-in for the Fyber SDK's ad formats. */
public enum AdFormat {
    INTERSTITIAL, REWARDED_VIDEO, OFFER_WALL
}
