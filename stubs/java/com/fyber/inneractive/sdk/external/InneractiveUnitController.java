package com.fyber.inneractive.sdk.external;

/** Stand-in for the Inneractive SDK's unit controller base. */
public abstract class InneractiveUnitController {

    /** Why an ad could not be displayed. */
    public static class AdDisplayError {
    }
}
