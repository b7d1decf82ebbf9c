package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's initializer: offline, it only keeps the app id. */
public class i {
    static String appId;

    public static void a(Context context, String appId) {
        i.appId = appId;
    }
}
