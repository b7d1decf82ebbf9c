/*
 * Plays the mediation host for VungleAdapter under Robolectric. init takes the configuration and a
 * set-up activity. start, each fetch and each show are followed by idling the main looper, so
 * their posted work runs before the futures are read. The video and incentivized placements are
 * configured by id, and the adapter carried by each fetch result shows its ad.
 */
package com.heyzap.sdk.tapjoy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.lifecycle.AdEvent;
import com.heyzap.common.lifecycle.AdResult;
import com.heyzap.common.lifecycle.AdShowOptions;
import com.heyzap.common.lifecycle.FetchOptions;
import com.heyzap.common.lifecycle.StartStatus;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdapterConfig;
import com.heyzap.mediation.request.DisplayRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the mediation host's part for VungleAdapter: configures it, starts it, fetches and shows
 * a video and an incentivized ad, and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class VungleExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> values = new HashMap<>();
        values.put("app_id", "example-app");
        values.put("video_placement_id", "VIDEO-1");
        values.put("incentivized_placement_id", "REWARDED-1");
        VungleAdapter adapter = new VungleAdapter();
        adapter.init(new AdapterConfig(values), activity);
        SettableFuture<StartStatus> start = adapter.start();
        // Runs the work that start posted; start.get() then blocks with no timeout, so it depends
        // on the future being complete by this point.
        shadowOf(getMainLooper()).idle();
        System.out.println("start: " + start.get() + ", ad units " + adapter.getConfiguredAdUnits());

        // EnumSet iterates in the enum's declaration order, not in the order the types are written
        // here.
        for (CreativeType type : EnumSet.of(CreativeType.VIDEO, CreativeType.INCENTIVIZED)) {
            SettableFuture<VungleAdapter.FetchResult> fetch = adapter.fetchAd(new FetchOptions(type));
            shadowOf(getMainLooper()).idle();
            // The fetch result carries the adapter that shows the fetched ad; the DisplayRequest
            // is passed empty.
            AdResult result = fetch.get().adapter.show(new DisplayRequest(), new AdContext(activity), new AdShowOptions());
            shadowOf(getMainLooper()).idle();
            // getNow(null) and getNow(false) print their default when that future is still open
            // after the idle.
            System.out.println(type + ": fetched, shown " + (result.events.get() == AdEvent.SHOWN)
                    + ", incentive result " + result.onIncentivized.getNow(null)
                    + ", dismissed " + result.onDismiss.getNow(false));
        }
    }
}
