package com.heyzap.common.model;

/** Stand-in for the mediation host SDK's startup outcome of a plug-in. */
public enum StartupResult {
    SUCCESS
}
