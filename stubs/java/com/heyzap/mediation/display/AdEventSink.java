package com.heyzap.mediation.display;

/** Stand-in for the mediation host SDK's receiver of a shown ad's events. */
public interface AdEventSink {
    void onEvent(String event);
}
