package com.fyber.inneractive.sdk.external;

/** Stand-in for the Inneractive SDK's error codes. */
public enum InneractiveErrorCode {
    NO_FILL, INVALID_INPUT
}
