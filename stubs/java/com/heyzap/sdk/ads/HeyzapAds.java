package com.heyzap.sdk.ads;

/** Stand-in for the mediation host SDK's entry point: only the flag the plug-ins read. */
public final class HeyzapAds {
    static boolean thirdPartyVerboseLogging;

    public static boolean isThirdPartyVerboseLogging() {
        return thirdPartyVerboseLogging;
    }
}
