package com.fyber.ads;

/** Stand-in for the Fyber SDK's ad, as a requester hands it out. */
public abstract class Ad {
}
