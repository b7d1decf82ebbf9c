package com.heyzap.common.model;

import com.heyzap.internal.Constants.CreativeType;

/** Stand-in for the mediation host SDK's fetch request that it hands a plug-in. */
public class FetchRequest {
    public final CreativeType creativeType;

    public FetchRequest(CreativeType creativeType) {
        this.creativeType = creativeType;
    }
}
