/*
 * Keeps the PMNAd it is given beside the auction fields its parent stores.
 */
package com.heyzap.sdk.ads;

import com.heyzap.inneractive.AdRequest;
import com.heyzap.internal.AdSdkContext;

/** Stand-in for the mediation host SDK's programmatic exchange response: it carries a PMNAd. */
public class ExchangeAdResponseProgrammatic extends ExchangeAdResponseInneractive {
    private final PMNAd content;

    public ExchangeAdResponseProgrammatic(AdSdkContext context, String markup, String auctionId,
                                          String extras, String score, long loadTtlSeconds,
                                          long expirySeconds, boolean refetchOnExpiry,
                                          AdRequest request, PMNAd content) {
        super(context, markup, auctionId, extras, score, loadTtlSeconds, expirySeconds,
                refetchOnExpiry, request);
        this.content = content;
    }

    public PMNAd getContent() {
        return content;
    }
}
