/*
 * Tests InneractiveFullscreenShowHandler with a unit-controller response of chosen expiry, a
 * Robolectric AdActivity and a controller subclass. Destroy calls and the handler's availability
 * reports both go into calls, in order. showRewarded shows an incentivized ad and clicks the view
 * the show added last to the content frame. It then lets the given seconds of play pass and clicks
 * that view's first child, after which the test reads the AdResult futures.
 */
package com.heyzap.inneractive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.heyzap.common.model.AdEvent;
import com.heyzap.common.model.AdResult;
import com.heyzap.common.model.AdShowOptions;
import com.heyzap.internal.AdSdkContext;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractiveUnitController;
import com.heyzap.sdk.tapjoy.AdActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InneractiveFullscreenShowHandlerTest {
    final AdSdkContext sdk = new AdSdkContext(RuntimeEnvironment.getApplication());
    final List<String> calls = new ArrayList<>();
    /**
     * Records destroy before running the real one, so its order against the availability reports
     * can be checked.
     */
    final InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController() {
        @Override
        public void destroy() {
            calls.add("destroy");
            super.destroy();
        }
    };
    /**
     * setup takes the activity through create, start and resume, so a show can attach views to it.
     */
    AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();

    InneractiveFullscreenShowHandler handler(long expirySeconds) {
        InneractiveFullscreenShowHandler handler = new InneractiveFullscreenShowHandler(sdk,
                new ExchangeAdResponseInneractiveUnitController(sdk, "<div/>", "a1", "", "1", 0,
                        expirySeconds, false, new AdRequest(), null), activity, controller);
        handler.setListener(available -> calls.add("available " + available));
        return handler;
    }

    AdResult showRewarded(long playSeconds) {
        AdRequestArgs args = new AdRequestArgs();
        args.activity = activity;
        AdShowOptions options = new AdShowOptions();
        options.creativeTypes = EnumSet.of(CreativeType.INCENTIVIZED);
        AdResult result = handler(60).show(args, new AdContext(activity), options);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad's view is taken as the last child of the content frame.
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ad.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(playSeconds));
        // This click on the first child dismisses the ad, which finishes the activity.
        ad.getChildAt(0).performClick();
        return result;
    }

    @Test
    public void showWithoutActivityReturnsNull() {
        // With the field set to null, the handler gets no activity, and show returns null.
        activity = null;
        assertNull(handler(0).show(new AdRequestArgs(), null, new AdShowOptions()));
    }

    @Test
    public void rewardedShowRoutesEventsAndRewardsCompletionBeforeDismiss() throws Exception {
        // Fifteen seconds of play earn the reward. The next test shows that five seconds do not.
        AdResult result = showRewarded(15);
        assertEquals(AdEvent.SHOWN, result.showEventFuture.getNow(null));
        assertTrue(result.clickFuture.getNow(false));
        assertTrue(result.dismissFuture.getNow(false));
        assertTrue(result.incentiveResultFuture.getNow(false));
        assertTrue(result.incentiveDoneFuture.getNow(false));
        assertTrue(activity.isFinishing());
        // The shown ad no longer expires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Nothing was recorded: no unavailable report and no destroy.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void rewardedShowDismissedBeforeCompletionIsNotRewarded() {
        AdResult result = showRewarded(5);
        // getNow(true) falls back to true, so false proves the future completed with false.
        assertFalse(result.incentiveResultFuture.getNow(true));
        assertTrue(result.incentiveDoneFuture.getNow(false));
    }

    @Test
    public void expiryReportsUnavailableAndDestroysTheController() {
        handler(60);
        // At the 60-second expiry, the handler first reports unavailable and then destroys the
        // controller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(List.of("available false", "destroy"), calls);
    }
}
