package com.fyber.inneractive.sdk.f;

/** Stand-in for the Inneractive SDK's request parameter keys: each header name is s. */
public enum a_2 {
    AD_TIMEOUT("X-IA-Ad-Timeout"),
    SESSION_ID("X-IA-Session-Id"),
    PUBLISHER_ID("X-IA-Publisher-Id"),
    AD_NETWORK("X-IA-Ad-Network"),
    RETURNED_AD_TYPE("X-IA-Returned-Ad-Type"),
    AD_UNIT_ID("X-IA-Ad-Unit-Id"),
    CONTENT_ID("X-IA-Content-Id"),
    AD_UNIT_TYPE("X-IA-Ad-Unit-Type"),
    AD_UNIT_DISPLAY_TYPE("X-IA-Ad-Unit-Display-Type");

    public final String s;

    a_2(String s) {
        this.s = s;
    }
}
