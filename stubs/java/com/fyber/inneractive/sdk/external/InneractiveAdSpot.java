package com.fyber.inneractive.sdk.external;

/** Stand-in for the Inneractive SDK's ad spot: the place an ad's events come from. */
public class InneractiveAdSpot {
}
