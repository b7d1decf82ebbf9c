package com.heyzap.mediation.request;

/** Stand-in for the mediation host SDK's display request. */
public class DisplayRequest {
}
