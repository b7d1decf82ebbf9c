package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad service's banner view: offline, it records the request and shows nothing. */
public class AdView extends View {
    public AdRequest request;
    boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** Destroys the banner. */
    public void destroy() {
        destroyed = true;
    }
}
