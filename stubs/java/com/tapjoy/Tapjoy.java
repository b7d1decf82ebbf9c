package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Stand-in for Tapjoy's entry point: connecting always succeeds, offline. The plain values it
 * answers with are public so that a host or test can set them and read what was handed over.
 */
public final class Tapjoy {
    public static String version = "12.0.0";
    public static String userToken = "tapjoy-user-token";
    /** The consent last set, null if none. */
    public static String userConsent;
    /** Whether a shown video plays to its end; false stands for a viewer who closes it early. */
    public static boolean videoCompletes = true;
    /** When set, the next placement request fails with it. */
    public static TJError requestError;
    /** The placements handed out, by name. */
    public static final Map<String, TJPlacement> placements = new HashMap<>();
    static volatile TJVideoListener videoListener;
    public static boolean connected;
    static Activity activity;

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags,
            TJConnectListener listener) {
        connected = true;
        listener.onConnectSuccess();
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void setActivity(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static void setVideoListener(TJVideoListener listener) {
        videoListener = listener;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static String getVersion() {
        return version;
    }

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        TJPlacement placement = new TJPlacement(name, listener);
        placements.put(name, placement);
        return placement;
    }
}
