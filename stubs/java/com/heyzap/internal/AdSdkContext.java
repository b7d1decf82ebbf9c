package com.heyzap.internal;

import android.content.Context;

/** Stand-in for the mediation host SDK's context: the application context the SDK runs in. */
public class AdSdkContext {
    public final Context context;

    public AdSdkContext(Context context) {
        this.context = context;
    }
}
