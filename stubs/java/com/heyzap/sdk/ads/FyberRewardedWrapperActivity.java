package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the mediation host SDK's rewarded video activity: reports show when it is started,
 * and completion, then hide, when it finishes, to the one status listener set last.
 */
public class FyberRewardedWrapperActivity extends Activity {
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
        statusListener.onComplete();
        statusListener.onHide();
        super.finish();
    }

    public interface StatusListener {
        void onShow();

        void onHide();

        void onFailedToShow();

        void onComplete();

        void onIncomplete();
    }
}
