package com.heyzap.common.model;

import com.heyzap.internal.Constants.CreativeType;

/** Stand-in for the mediation host SDK's fetch options: the creative type an ad is fetched for. */
public class FetchOptions {
    public final CreativeType creativeType;

    public FetchOptions(CreativeType creativeType) {
        this.creativeType = creativeType;
    }
}
