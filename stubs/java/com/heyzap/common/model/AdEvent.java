package com.heyzap.common.model;

/** Stand-in for the mediation host SDK's display event. */
public class AdEvent {
    public static final AdEvent SHOWN = new AdEvent();
}
