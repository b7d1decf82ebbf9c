/*
 * Tests TapjoyAdapter against static fields on the Tapjoy class that record connection, user
 * token, SDK version, consent and video completion. setUp resets these fields before each test.
 * Each test starts from an adapter set up with an SDK key and two placement names, and calls start
 * before fetching, showing or pricing. Futures are awaited for at most one second. Programmatic
 * fetches are driven by putting an exchange response with JSON markup into the adapter's
 * programmaticResponses map before fetching. The test then reads back the placement's auctionData,
 * the price, the ready state and the log lines the adapter writes.
 */
package com.heyzap.sdk.tapjoy;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.heyzap.common.model.AdResult;
import com.heyzap.common.model.FetchFailure;
import com.heyzap.common.model.FetchOptions;
import com.heyzap.common.model.StartupResult;
import com.heyzap.internal.Constants.AdUnit;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.internal.Constants.FetchFailureReason;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdapterConfig;
import com.heyzap.mediation.core.NetworkAdapter.SetupException;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.ExchangeAdResponseProgrammatic;
import com.tapjoy.TJError;
import com.tapjoy.Tapjoy;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TapjoyAdapterTest {
    /**
     * The removal at the start of the first test reaches the adapter that is already set up, as
     * only INCENTIVIZED is configured afterwards.
     */
    private final Map<String, String> config = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TapjoyAdapter adapter = new TapjoyAdapter();

    @Before
    public void setUp() {
        // Without this reset, a token cleared, a version lowered or consent set in one test would
        // carry into the next.
        Tapjoy.connected = false;
        Tapjoy.userToken = "token";
        Tapjoy.version = "12.0.0";
        Tapjoy.userConsent = null;
        Tapjoy.videoCompletes = true;
        config.put("sdk_key", "key");
        config.put("incentivized_placement_name", "rewarded");
        config.put("interstitial_placement_name", "inter");
        adapter.setUp(new AdapterConfig(config), activity, executor);
    }

    /**
     * Sets up and starts a new adapter on the given activity, returning the SetupException
     * message, or null when setup and start both pass.
     */
    private String setupError(Activity activity) {
        try {
            TapjoyAdapter fresh = new TapjoyAdapter();
            fresh.setUp(new AdapterConfig(config), activity, executor);
            fresh.start();
            return null;
        } catch (SetupException e) {
            return e.getMessage();
        }
    }

    private FetchFailure fetchFailure(CreativeType type) throws Exception {
        // A null failure means the fetch succeeded.
        return adapter.fetch(new FetchOptions(type)).get(1, SECONDS).failure;
    }

    /**
     * The second constructor argument is the markup and the third the auction value; the response
     * is stored under the options' creative type, so the following fetch treats that type as a
     * programmatic ad.
     */
    private void fetchWithMarkup(FetchOptions options, String markup) throws Exception {
        adapter.programmaticResponses.put(options.creativeType, new ExchangeAdResponseProgrammatic(
                null, markup, "auction", null, null, 0, 0, false, null, null));
        adapter.fetch(options).get(1, SECONDS);
    }

    @Test
    public void startNeedsActivityKeyAndAPlacement() throws Exception {
        config.remove("interstitial_placement_name");
        assertEquals(StartupResult.SUCCESS, adapter.start().get(1, SECONDS));
        assertEquals(EnumSet.of(AdUnit.INCENTIVIZED), adapter.getConfiguredAdUnits());
        // A null context is reported while the key and the incentivized placement are still
        // present. Later, with neither placement and no key, the key message wins, so the key is
        // checked before the ad units.
        assertTrue(setupError(null).startsWith("Context is not an Activity"));
        config.remove("incentivized_placement_name");
        assertEquals("No Tapjoy Ad Units Configured!", setupError(activity));
        config.remove("sdk_key");
        assertEquals("No SDK Key for Tapjoy", setupError(activity));
    }

    @Test
    public void fetchFailsBeforeConnectingAndForUnsupportedTypes() throws Exception {
        // Before start the adapter is not connected, so the fetch fails as a configuration error;
        // after start the same fetch has no failure.
        assertEquals(FetchFailureReason.CONFIGURATION_ERROR, fetchFailure(CreativeType.STATIC).reason);
        adapter.start();
        assertNull(fetchFailure(CreativeType.STATIC));
        assertEquals("Unsupported Creative Type", fetchFailure(CreativeType.VIDEO).message);
    }

    /**
     * Waits for a true close result, meaning the ad closed, before returning the result so that
     * callers can check its incentive.
     */
    private AdResult fetchAndShow(CreativeType type) throws Exception {
        FetchOptions options = new FetchOptions(type);
        adapter.fetch(options).get(1, SECONDS);
        AdResult result = adapter.getCachedAd(options).show(new AdRequestArgs(), new AdContext(activity), options);
        assertTrue(result.closeResult.get(1, SECONDS));
        return result;
    }

    @Test
    public void incentiveResultFollowsVideoCompletion() throws Exception {
        adapter.start();
        assertTrue(fetchAndShow(CreativeType.INCENTIVIZED).incentiveResult.get(1, SECONDS));
        // With videoCompletes false, the rewarded ad still closes but its incentive result is
        // false.
        Tapjoy.videoCompletes = false;
        assertFalse(fetchAndShow(CreativeType.INCENTIVIZED).incentiveResult.get(1, SECONDS));
    }

    @Test
    public void programmaticAdSetsAuctionDataAndPrice() throws Exception {
        adapter.start();
        FetchOptions options = new FetchOptions(CreativeType.STATIC);
        // With no programmatic response fetched yet there is no price, so getPrice returns null.
        assertNull(adapter.getPrice(options));

        // With both id and ext_data, each lands in the inter placement's auctionData, the price is
        // Double.MAX_VALUE, and the ad is ready and not unfilled.
        fetchWithMarkup(options, "{\"id\":\"7\",\"ext_data\":\"x\"}");
        Map<String, String> auctionData = Tapjoy.placements.get("inter").auctionData;
        assertEquals("7", auctionData.get("id"));
        assertEquals("x", auctionData.get("ext_data"));
        assertEquals(Double.MAX_VALUE, adapter.getPrice(options), 0);
        assertTrue(adapter.isAdReady(options));
        assertFalse(adapter.isUnfilled(adapter.getCachedAd(options)));

        // Markup without ext_data leaves the placement with no auctionData. The plain fetch after
        // it prices at 0.0 and leaves the cached ad unready and unfilled.
        fetchWithMarkup(options, "{\"id\":\"7\"}");
        assertNull(Tapjoy.placements.get("inter").auctionData);
        adapter.fetch(options).get(1, SECONDS);
        assertEquals(0.0, adapter.getPrice(options), 0);
        assertFalse(adapter.isAdReady(options));
        assertTrue(adapter.isUnfilled(adapter.getCachedAd(options)));
    }

    @Test
    public void programmaticReportsNameTheAdsOwnPlacement() throws Exception {
        adapter.start();
        fetchWithMarkup(new FetchOptions(CreativeType.STATIC), "{\"id\":\"7\"}");
        FetchOptions rewarded = new FetchOptions(CreativeType.INCENTIVIZED);
        fetchWithMarkup(rewarded, "{\"id\":\"8\"}");
        adapter.getCachedAd(rewarded).show(new AdRequestArgs(), new AdContext(activity), rewarded);
        // A set request error makes the next rewarded fetch fail, which writes the fetch failure
        // log line.
        Tapjoy.requestError = new TJError();
        fetchWithMarkup(rewarded, "{\"id\":\"9\"}");
        List<String> logs = ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
        // Each log line names the placement of the ad it concerns: the STATIC fetch names inter,
        // while the rewarded show and failed fetch name rewarded. The trailing space keeps
        // startsWith from matching a longer name.
        for (String report : new String[]{"fetch inter ", "show rewarded ", "fetch failure rewarded "}) {
            assertTrue(report, logs.stream().anyMatch(msg -> msg.startsWith(report)));
        }
    }

    @Test
    public void creativeNeedsUserToken() throws Exception {
        Tapjoy.userToken = null;
        adapter.start();
        // Without a user token no creative is built; once the token is back, the creative takes
        // the incentivized placement name.
        assertNull(adapter.createCreative(CreativeType.INCENTIVIZED));
        Tapjoy.userToken = "token";
        assertEquals("rewarded", adapter.createCreative(CreativeType.INCENTIVIZED).placementId);
    }

    @Test
    public void gdprConsentNeedsVersionAndSkipsMinusOne() {
        // Version 11.12.1 is too old for consent: nothing is forwarded and a warning is logged.
        // 11.12.2 forwards 0 as the string "0" but skips -1.
        Tapjoy.version = "11.12.1";
        adapter.setGdprConsent(1);
        assertNull(Tapjoy.userConsent);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.WARN));

        // A new adapter, so nothing from the refused call carries over.
        TapjoyAdapter supported = new TapjoyAdapter();
        Tapjoy.version = "11.12.2";
        supported.setGdprConsent(-1);
        assertNull(Tapjoy.userConsent);
        supported.setGdprConsent(0);
        assertEquals("0", Tapjoy.userConsent);
    }
}
