package com.fyber.inneractive.sdk.external;

/** Stand-in for the Inneractive SDK's video content listener. */
public interface VideoContentListener {
    void onCompleted();

    void onPlayerError();

    void onProgress(int totalSeconds, int positionSeconds);
}
