package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

/** Stand-in for the Fyber SDK's request callback: an ad comes as an intent to start. */
public interface RequestCallback {
    void onAdAvailable(Intent intent);

    void onAdNotAvailable(AdFormat adFormat);

    void onRequestError(RequestError requestError);
}
