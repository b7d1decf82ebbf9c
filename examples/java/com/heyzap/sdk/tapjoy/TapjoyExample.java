/*
 * Plays the mediation host for TapjoyAdapter on a real background thread rather than the main
 * looper. setUp hands the adapter its configuration, a set-up activity and a single-thread
 * executor. start and each fetch return futures that the test blocks on. For the interstitial and
 * rewarded types it fetches, takes the cached ad for the same options, shows it and prints the
 * show's futures.
 */
package com.heyzap.sdk.tapjoy;

import static java.util.concurrent.TimeUnit.SECONDS;

import android.app.Activity;

import com.heyzap.common.model.AdEvent;
import com.heyzap.common.model.AdResult;
import com.heyzap.common.model.FetchOptions;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdapterConfig;
import com.heyzap.mediation.core.FetchStateManager.FetchResult;
import com.heyzap.mediation.request.AdRequestArgs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the mediation host's part for TapjoyAdapter: configures and starts it, fetches an
 * interstitial and a rewarded ad, shows each and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class TapjoyExample {

    @Test
    public void run() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put("sdk_key", "example-sdk-key");
        config.put("interstitial_placement_name", "example_interstitial");
        config.put("incentivized_placement_name", "example_rewarded");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter's work runs on this thread, so each blocking get below waits on it for up to
        // five seconds before throwing a TimeoutException.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        TapjoyAdapter adapter = new TapjoyAdapter();
        adapter.setUp(new AdapterConfig(config), activity, executor);
        System.out.println("start: " + adapter.start().get(5, SECONDS));
        System.out.println("configured ad units: " + adapter.getConfiguredAdUnits());

        for (CreativeType type : new CreativeType[] {CreativeType.STATIC, CreativeType.INCENTIVIZED}) {
            FetchOptions options = new FetchOptions(type);
            FetchResult fetched = adapter.fetch(options).get(5, SECONDS);
            // A null failure means the fetch produced an ad.
            System.out.println(type + " fetch: " + (fetched.failure == null
                    ? "ad ready" : fetched.failure.reason + " " + fetched.failure.message));
            AdRequestArgs request = new AdRequestArgs();
            request.activity = activity;
            // The cached ad is looked up with the same FetchOptions the fetch used.
            AdResult result = adapter.getCachedAd(options).show(request, new AdContext(activity), options);
            System.out.println(type + " show: shown " + (result.showEvent.get(5, SECONDS) == AdEvent.SHOWN)
                    + ", closed " + result.closeResult.get(5, SECONDS)
                    + ", finished " + result.finishResult.get(5, SECONDS)
                    + ", incentive " + (type == CreativeType.INCENTIVIZED
                            ? result.incentiveResult.get(5, SECONDS) : "n/a"));
        }
        // Lets the executor's thread end once its queued work is done.
        executor.shutdown();
    }
}
