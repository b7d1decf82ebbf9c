package com.fyber.inneractive.sdk.i;

/** Stand-in for the Inneractive SDK's listener that a content loader tells of parsed content. */
public interface e {
    void a(com.fyber.inneractive.sdk.c.h.a_2 content);
}
