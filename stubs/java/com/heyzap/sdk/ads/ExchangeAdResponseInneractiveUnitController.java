package com.heyzap.sdk.ads;

import com.fyber.inneractive.sdk.i.g;
import com.heyzap.inneractive.AdRequest;
import com.heyzap.internal.AdSdkContext;

/**
 * Stand-in for the mediation host SDK's exchange response whose ad a unit loader has loaded. The
 * loaded content is the host's concern and is not kept.
 */
public class ExchangeAdResponseInneractiveUnitController extends ExchangeAdResponseInneractive {

    public ExchangeAdResponseInneractiveUnitController(AdSdkContext context, String markup,
                                                       String auctionId, String extras, String score,
                                                       long loadTtlSeconds, long expirySeconds,
                                                       boolean refetchOnExpiry, AdRequest request,
                                                       g content) {
        super(context, markup, auctionId, extras, score, loadTtlSeconds, expirySeconds,
                refetchOnExpiry, request);
    }
}
