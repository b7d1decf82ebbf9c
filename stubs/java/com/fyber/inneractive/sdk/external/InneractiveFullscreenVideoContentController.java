package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Inneractive SDK's fullscreen video content controller: once its unit shows, the
 * video plays for VIDEO_SECONDS on the main looper and then reports completion, unless stopped.
 */
public class InneractiveFullscreenVideoContentController {
    static final int VIDEO_SECONDS = 15;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onCompleted();
            }
        }
    };
    private VideoContentListener listener;

    public void setEventsListener(VideoContentListener listener) {
        this.listener = listener;
    }

    void play() {
        handler.postDelayed(completion, VIDEO_SECONDS * 1000L);
    }

    void stop() {
        handler.removeCallbacks(completion);
    }
}
