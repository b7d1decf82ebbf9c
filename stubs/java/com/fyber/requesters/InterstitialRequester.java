package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;
import com.fyber.ads.interstitials.InterstitialAd;

/** Stand-in for the Fyber SDK's interstitial requester. */
public class InterstitialRequester extends Requester {

    private InterstitialRequester(RequestCallback callback) {
        super(callback, AdFormat.INTERSTITIAL);
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }

    /** Sends the answers to this callback instead, the ad as an InterstitialAd. */
    public InterstitialRequester withCallback(final AdRequestCallback adCallback) {
        callback = new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                adCallback.onAdAvailable(new InterstitialAd());
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                adCallback.onAdNotAvailable(adFormat);
            }

            @Override
            public void onRequestError(RequestError requestError) {
                adCallback.onRequestError(requestError);
            }
        };
        return this;
    }
}
