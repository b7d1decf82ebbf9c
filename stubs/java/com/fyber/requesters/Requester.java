package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.ads.AdFormat;

/**
 * Stand-in for the Fyber SDK's ad requester: answers a request at once, offline, with an intent
 * for the ad. A host may set the next request's answer to no fill or an error instead.
 */
public abstract class Requester {
    /** When set, the next request reports no fill. */
    public static boolean noFill;
    /** When set, the next request fails with this error. */
    public static RequestError error;

    RequestCallback callback;
    private final AdFormat adFormat;

    Requester(RequestCallback callback, AdFormat adFormat) {
        this.callback = callback;
        this.adFormat = adFormat;
    }

    public void request(Context context) {
        RequestError failure = error;
        boolean none = noFill;
        error = null;
        noFill = false;
        if (failure != null) {
            callback.onRequestError(failure);
        } else if (none) {
            callback.onAdNotAvailable(adFormat);
        } else {
            callback.onAdAvailable(new Intent().putExtra("ad_format", adFormat.name()));
        }
    }
}
