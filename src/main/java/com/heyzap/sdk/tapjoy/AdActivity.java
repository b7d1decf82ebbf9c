package com.heyzap.sdk.tapjoy;

import android.app.Activity;

import com.heyzap.internal.Logger;
import com.heyzap.mediation.display.AdEventSink;

/** The activity an ad shows in. It logs the ad's events and closes when the ad is dismissed. */
public class AdActivity extends Activity implements AdEventSink {

    @Override
    public void onEvent(String event) {
        Logger.debug("AdActivity event: " + event);
        if ("dismiss".equals(event)) {
            finish();
        }
    }
}
