package com.fyber.inneractive.sdk.i;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

/** Stand-in for the Inneractive SDK's parsed ad content: the markup a content loader read. */
public class g extends com.fyber.inneractive.sdk.c.h.a_2 {
    public String markup;

    /** Returns why the content cannot be shown, or null when it can: blank markup is invalid. */
    public InneractiveErrorCode a(com.fyber.inneractive.sdk.config.i unitConfig) {
        return markup == null || markup.trim().isEmpty() ? InneractiveErrorCode.INVALID_INPUT : null;
    }
}
