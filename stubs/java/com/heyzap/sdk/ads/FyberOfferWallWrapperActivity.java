package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the mediation host SDK's offer wall activity: reports show when it is started and
 * hide when it finishes, to the one status listener set last.
 */
public class FyberOfferWallWrapperActivity extends Activity {
    private static StatusListener statusListener;

    public static void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusListener.onShow();
    }

    @Override
    public void finish() {
        statusListener.onHide();
        super.finish();
    }

    public interface StatusListener {
        void onShow();

        void onFailedToShow();

        void onHide();
    }
}
