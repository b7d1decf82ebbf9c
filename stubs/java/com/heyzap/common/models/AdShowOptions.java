package com.heyzap.common.models;

/** Stand-in for the mediation host SDK's show options; the Fyber plug-in reads none. */
public class AdShowOptions {
}
