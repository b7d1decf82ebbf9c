package com.heyzap.common.lifecycle;

/** Stand-in for the mediation host SDK's show options. */
public class AdShowOptions {
}
