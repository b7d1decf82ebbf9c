package com.fyber.inneractive.sdk.i;

/** Stand-in for the Inneractive SDK's returned ad types: each one's number is g. */
public enum b_2 {
    RETURNED_ADTYPE_MRAID(1), RETURNED_ADTYPE_VAST(2), RETURNED_ADTYPE_PMN(3);

    public final int g;

    b_2(int g) {
        this.g = g;
    }
}
