package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Vungle SDK's entry point, offline: init succeeds, a placement loads unless
 * loadError is set, and a played ad starts and ends as a completed view. Callbacks run on the
 * main looper.
 */
public final class Vungle {
    private static Consent consent;

    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    public static void init(String appId, Context context, InitCallback callback) {
        post(callback::onSuccess);
    }

    /** When set, the next load fails with it. */
    public static Throwable loadError;

    public static void loadAd(String placementId, LoadAdCallback callback) {
        Throwable error = loadError;
        loadError = null;
        post(() -> {
            if (error != null) {
                callback.onError(placementId, error);
            } else {
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        post(() -> {
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        });
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consent = status;
    }

    public static Consent getConsentStatus() {
        return consent;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
