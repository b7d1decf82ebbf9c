package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's initializer: offline, it only keeps the app id. */
public class MobileAds {
    static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
