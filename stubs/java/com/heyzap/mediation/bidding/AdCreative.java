package com.heyzap.mediation.bidding;

import com.heyzap.internal.Constants.CreativeType;

/** Stand-in for the mediation host SDK's bid creative: what a plug-in offers to an auction. */
public class AdCreative {
    public final String network;
    public final CreativeType creativeType;
    public final String appKey;
    public final String placementId;
    public final String token;

    public AdCreative(String network, CreativeType creativeType, String appKey, String placementId,
            String token) {
        this.network = network;
        this.creativeType = creativeType;
        this.appKey = appKey;
        this.placementId = placementId;
        this.token = token;
    }
}
