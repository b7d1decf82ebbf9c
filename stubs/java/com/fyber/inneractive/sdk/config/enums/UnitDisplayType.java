package com.fyber.inneractive.sdk.config.enums;

/** Stand-in for the Inneractive SDK's unit display types. */
public enum UnitDisplayType {
    INTERSTITIAL("interstitial"), REWARDED("rewarded"), BANNER("banner");

    private final String value;

    UnitDisplayType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
