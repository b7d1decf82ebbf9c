/*
 * Tests VungleAdapter by building it from key/value config pairs, starting it, and advancing the
 * Robolectric main looper so Vungle's callbacks run. Start, fetch and show return futures that
 * stay pending until the looper idles, so the helpers idle after each call before reading results
 * with getNow. Configuration errors come from init, and load failures are injected through
 * Vungle.loadError. GDPR consent given before start is checked to reach Vungle only once start
 * completes.
 */
package com.heyzap.sdk.tapjoy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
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
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VungleAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Arguments alternate key then value, so they must come in pairs.
     */
    private VungleAdapter adapter(String... keysAndValues) throws Exception {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        VungleAdapter adapter = new VungleAdapter();
        adapter.init(new AdapterConfig(values), activity);
        return adapter;
    }

    private VungleAdapter configured() throws Exception {
        // Configures an app id and the VIDEO and INCENTIVIZED placements; STATIC has no placement.
        return adapter("app_id", "app", "video_placement_id", "VID", "incentivized_placement_id", "INC");
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles once so the load resolves the fetch, and again so the show's event and dismissal
     * arrive. Each show must report SHOWN and a true dismissal.
     */
    private AdResult fetchAndShow(VungleAdapter adapter, CreativeType type) {
        SettableFuture<VungleAdapter.FetchResult> fetch = adapter.fetchAd(new FetchOptions(type));
        idle();
        AdResult result = fetch.getNow(null).adapter.show(new DisplayRequest(), new AdContext(activity), new AdShowOptions());
        idle();
        assertSame(AdEvent.SHOWN, result.events.getNow(null));
        assertEquals(true, result.onDismiss.getNow(null));
        return result;
    }

    @Test
    public void missingAppIdOrPlacementIsAConfigurationError() {
        // Without app_id the app id error is raised; with app_id but an empty placement id, no ad
        // unit counts as configured.
        assertEquals("Vungle App ID not present.", assertThrows(AdapterConfig.ConfigurationError.class,
                () -> adapter("video_placement_id", "VID")).getMessage());
        assertEquals("No Vungle Ad Units Configured!", assertThrows(AdapterConfig.ConfigurationError.class,
                () -> adapter("app_id", "app", "video_placement_id", "")).getMessage());
    }

    @Test
    public void startReportsStartedOnlyAfterVungleInitSucceeds() throws Exception {
        SettableFuture<StartStatus> start = configured().start();
        // start stays pending until the looper runs Vungle's init callback.
        assertFalse(start.isDone());
        idle();
        assertEquals(StartStatus.STARTED, start.getNow(null));
    }

    @Test
    public void eachPlacementFetchesAndShowsWithItsIncentiveResult() throws Exception {
        VungleAdapter adapter = configured();
        adapter.start();
        idle();
        assertEquals(true, fetchAndShow(adapter, CreativeType.INCENTIVIZED).onIncentivized.getNow(null));
        // The VIDEO placement is not incentivized, so its onIncentivized future never completes.
        assertFalse(fetchAndShow(adapter, CreativeType.VIDEO).onIncentivized.isDone());

        // STATIC has no configured placement, so its fetch is left pending rather than failed.
        SettableFuture<VungleAdapter.FetchResult> other = adapter.fetchAd(new FetchOptions(CreativeType.STATIC));
        idle();
        assertFalse(other.isDone());
    }

    @Test
    public void loadErrorFailsTheFetchAndTheNextLoadServes() throws Exception {
        VungleAdapter adapter = configured();
        adapter.start();
        idle();
        // The load error fails this fetch, and the next VIDEO fetch and show still work.
        Vungle.loadError = new RuntimeException("no fill");
        SettableFuture<VungleAdapter.FetchResult> failed = adapter.fetchAd(new FetchOptions(CreativeType.VIDEO));
        idle();
        assertTrue(failed.isCompletedExceptionally());
        fetchAndShow(adapter, CreativeType.VIDEO);
    }

    @Test
    public void gdprConsentBeforeStartIsReplayedAndOnlyOneAndZeroAreForwarded() throws Exception {
        // Clears any consent an earlier test left in Vungle's static state.
        Vungle.updateConsentStatus(null, null);
        VungleAdapter adapter = configured();
        adapter.setGdprConsent(1);
        adapter.start();
        // Consent given before start is held until init completes, then applied as OPTED_IN.
        assertNull(Vungle.getConsentStatus());
        idle();
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());

        adapter.setGdprConsent(0);
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
        // Only 1 and 0 are forwarded, so after 2 the earlier OPTED_OUT stays.
        adapter.setGdprConsent(2);
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
    }
}
