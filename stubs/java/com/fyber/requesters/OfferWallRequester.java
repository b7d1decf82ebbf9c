package com.fyber.requesters;

import com.fyber.ads.AdFormat;

/** Stand-in for the Fyber SDK's offer wall requester. */
public class OfferWallRequester extends Requester {

    private OfferWallRequester(RequestCallback callback) {
        super(callback, AdFormat.OFFER_WALL);
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }
}
