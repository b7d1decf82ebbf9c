package com.heyzap.common.models;

import com.heyzap.internal.Constants.FetchFailureReason;

/** Stand-in for the mediation host SDK's fetch error: why a fetch failed. */
public class FetchError {
    public final FetchFailureReason reason;
    public final String message;

    public FetchError(FetchFailureReason reason, String message) {
        this.reason = reason;
        this.message = message;
    }
}
