package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's interstitial: offline, a load records its request and no ad ever
 * fills, so it is neither loading nor loaded.
 */
public class InterstitialAd {
    final Context context;
    String adUnitId;
    public AdListener listener;
    public final List<AdRequest> requests = new ArrayList<>();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        requests.add(request);
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean isLoading() {
        return false;
    }
}
