package com.fyber.inneractive.sdk.external;

/** Stand-in for the Inneractive SDK's fullscreen ad events listener. */
public interface InneractiveFullscreenAdEventsListener {
    void onAdClicked(InneractiveAdSpot spot);

    void onAdWillOpenExternalApp(InneractiveAdSpot spot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot spot);

    void onAdDismissed(InneractiveAdSpot spot);

    void onAdImpression(InneractiveAdSpot spot);

    void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError error);
}
