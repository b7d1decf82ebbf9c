package com.tapjoy;

/** Stand-in for Tapjoy's global video callback. */
public interface TJVideoListener {
    void onVideoStart();

    void onVideoComplete();

    void onVideoError(int statusCode);
}
