package com.heyzap.common.model;

import com.heyzap.internal.Constants.FetchFailureReason;

/** Stand-in for the mediation host SDK's fetch failure: a reason and a message. */
public class FetchFailure {
    public final FetchFailureReason reason;
    public final String message;

    public FetchFailure(FetchFailureReason reason, String message) {
        this.reason = reason;
        this.message = message;
    }
}
