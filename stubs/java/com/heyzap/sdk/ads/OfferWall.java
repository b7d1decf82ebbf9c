package com.heyzap.sdk.ads;

/** Stand-in for the mediation host SDK's offer wall types that the plug-ins use. */
public class OfferWall {

    public static class OfferWallOptions {
        public boolean closeOnRedirect;
    }
}
