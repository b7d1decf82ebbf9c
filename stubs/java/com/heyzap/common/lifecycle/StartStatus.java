package com.heyzap.common.lifecycle;

/** Stand-in for the mediation host SDK's start status of a plug-in. */
public enum StartStatus {
    STARTED
}
