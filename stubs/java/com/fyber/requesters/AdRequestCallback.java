package com.fyber.requesters;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;

/** Stand-in for the Fyber SDK's request callback that gets the ad itself. */
public interface AdRequestCallback {
    void onAdAvailable(Ad ad);

    void onAdNotAvailable(AdFormat adFormat);

    void onRequestError(RequestError requestError);
}
