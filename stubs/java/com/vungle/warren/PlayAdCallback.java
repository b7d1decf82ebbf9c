package com.vungle.warren;

/** Stand-in for the Vungle SDK's play callback. */
public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean ctaClicked);

    void onError(String placementId, Throwable throwable);
}
