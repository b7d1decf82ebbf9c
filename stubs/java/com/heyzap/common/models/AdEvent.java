package com.heyzap.common.models;

import com.heyzap.internal.Constants.FetchFailureReason;

/** Stand-in for the mediation host SDK's show event: shown, or failed to show with a reason. */
public class AdEvent {
    public final String message;
    public final FetchFailureReason failureReason;

    /** The ad was shown. */
    public AdEvent() {
        this(null, null);
    }

    public AdEvent(String message, FetchFailureReason failureReason) {
        this.message = message;
        this.failureReason = failureReason;
    }
}
