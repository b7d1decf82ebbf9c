package com.heyzap.common.lifecycle;

import com.heyzap.internal.Constants;

/** Stand-in for the mediation host SDK's fetch options: the creative type to fetch. */
public class FetchOptions {
    public final Constants.CreativeType creativeType;

    public FetchOptions(Constants.CreativeType creativeType) {
        this.creativeType = creativeType;
    }
}
