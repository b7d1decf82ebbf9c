package com.heyzap.common.models;

import com.heyzap.internal.Constants.CreativeType;

/** Stand-in for the mediation host SDK's fetch request: the creative type to fetch. */
public class AdRequest {
    public final CreativeType creativeType;

    public AdRequest(CreativeType creativeType) {
        this.creativeType = creativeType;
    }
}
