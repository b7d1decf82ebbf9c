package com.heyzap.internal;

import android.util.Log;

/** Stand-in for the mediation host SDK's logger: writes to android.util.Log. */
public final class Logger {
    private static final String TAG = "Heyzap";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
