package com.tapjoy;

import java.util.HashMap;

/**
 * Stand-in for Tapjoy's placement: a request fills at once unless Tapjoy.requestError is set,
 * and showing plays the content through to its dismissal.
 */
public class TJPlacement {
    public final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable;
    /** The auction data last set, null if none. */
    public HashMap<String, String> auctionData;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setMediationName(String mediationName) {
    }

    public void setAdapterVersion(String adapterVersion) {
    }

    public void setAuctionData(HashMap<String, String> auctionData) {
        this.auctionData = auctionData;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        TJError error = Tapjoy.requestError;
        Tapjoy.requestError = null;
        if (error != null) {
            listener.onRequestFailure(this, error);
            return;
        }
        contentAvailable = true;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    /** Reports show, then a video's start and end to the video listener if one is set, then dismiss. */
    public void showContent() {
        contentAvailable = false;
        listener.onContentShow(this);
        TJVideoListener videoListener = Tapjoy.videoListener;
        if (videoListener != null) {
            videoListener.onVideoStart();
            if (Tapjoy.videoCompletes) {
                videoListener.onVideoComplete();
            }
        }
        listener.onContentDismiss(this);
    }
}
