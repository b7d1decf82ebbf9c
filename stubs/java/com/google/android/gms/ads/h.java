package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's interstitial: offline, a load records its request and no ad ever
 * fills, so it is neither loading nor loaded.
 */
public class h {
    final Context context;
    String adUnitId;
    public AdListener listener;
    public final List<d_2> requests = new ArrayList<>();

    public h(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void a(d_2 request) {
        requests.add(request);
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean c() {
        return false;
    }
}
