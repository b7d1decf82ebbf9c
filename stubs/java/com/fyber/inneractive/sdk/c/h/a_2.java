package com.fyber.inneractive.sdk.c.h;

/** Stand-in for the Inneractive SDK's ad content base type. */
public abstract class a_2 {
}
