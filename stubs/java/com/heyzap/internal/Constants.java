package com.heyzap.internal;

/** Stand-in for the mediation host SDK's constants: the enums the plug-ins use. */
public final class Constants {

    public enum AdUnit {
        INTERSTITIAL, VIDEO, INCENTIVIZED, OFFERWALL
    }

    public enum CreativeType {
        STATIC, VIDEO, INCENTIVIZED, BANNER, OFFERWALL
    }

    public enum FetchFailureReason {
        NO_FILL, UNKNOWN, CONFIGURATION_ERROR, INTERNAL
    }
}
