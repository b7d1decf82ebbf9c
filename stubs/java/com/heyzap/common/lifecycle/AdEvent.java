package com.heyzap.common.lifecycle;

/** Stand-in for the mediation host SDK's display event: shown, or a display failure message. */
public class AdEvent {
    public static final AdEvent SHOWN = new AdEvent(null);

    public final String failure;

    public AdEvent(String failure) {
        this.failure = failure;
    }
}
