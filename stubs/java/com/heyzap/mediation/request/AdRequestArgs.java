package com.heyzap.mediation.request;

import android.app.Activity;

import com.heyzap.sdk.ads.OfferWall;

/** Stand-in for the mediation host SDK's show arguments: the activity and offer wall options. */
public class AdRequestArgs {
    public Activity activity;
    public OfferWall.OfferWallOptions offerWallOptions;
}
