package com.fyber.inneractive.sdk.config;

/** Stand-in for the Inneractive SDK's unit configuration; no setting is read offline. */
public class i {
}
