/*
 * Exercises FyberAdapter under Robolectric by moving the main looper's clock forward. Fetches stay
 * pending until the adapter's start delay runs out, so most tests first idle six seconds, then
 * fetch, show and read the futures an ad returns. Static fields on the Fyber requesters (noFill,
 * error, errorResponse) shape the next request. The tests then check how the adapter maps each
 * outcome onto its own FetchFailureReason, currency ErrorType and GDPR value. The interstitial and
 * rewarded video pools are checked indirectly: a later fetch or acquire that completes shows the
 * slot was given back.
 */
package com.heyzap.sdk.tapjoy;

import static com.heyzap.internal.Constants.CreativeType.BANNER;
import static com.heyzap.internal.Constants.CreativeType.INCENTIVIZED;
import static com.heyzap.internal.Constants.CreativeType.OFFERWALL;
import static com.heyzap.internal.Constants.CreativeType.STATIC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.Requester;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.fyber.user.User;
import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.models.AdRequest;
import com.heyzap.common.models.AdResult;
import com.heyzap.common.models.FetchError;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.internal.Constants.FetchFailureReason;
import com.heyzap.mediation.adapter.AdapterBase.FetchResult;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.OfferWall;
import com.heyzap.sdk.ads.OfferWall.VirtualCurrencyErrorResponse.ErrorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FyberAdapterTest {
    /**
     * Holds the activity every show call receives, so the activity's shadow records any activity a
     * show starts.
     */
    private final AdRequestArgs args = new AdRequestArgs();
    private final FyberAdapter adapter;
    /**
     * Written only by the onError callback in requestCurrency and read back after idling.
     */
    private OfferWall.VirtualCurrencyErrorResponse currencyError;

    /**
     * JUnit builds a new instance per test method, so each test gets its own set-up activity and
     * its own adapter. startAdapter begins the start delay that the tests later idle through.
     */
    public FyberAdapterTest() {
        args.activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = FyberExample.startAdapter(args.activity);
    }

    /**
     * Runs every main-looper task that falls due within the given span of simulated time; idle(0)
     * runs only tasks that are already due.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Returns the fetch result, or null if the future is still pending after draining due tasks.
     * Callers idle past the start delay first; otherwise reading ad or error on the null result
     * throws.
     */
    private FetchResult fetch(CreativeType type) {
        SettableFuture<FetchResult> result = adapter.fetch(new AdRequest(type));
        idle(0);
        return result.getNow(null);
    }

    @Test
    public void fetchWaitsForTheStartDelay() {
        SettableFuture<FetchResult> result = adapter.fetch(new AdRequest(STATIC));
        // Five seconds are not enough and one more second is, so the delay ends between five and
        // six seconds after start.
        idle(5);
        assertFalse(result.isDone());
        idle(1);
        assertNotNull(result.getNow(null).ad);
    }

    @Test
    public void eachCreativeTypeFetchesAndOthersAreNotSupported() {
        idle(6);
        assertNotNull(fetch(STATIC).ad);
        assertNotNull(fetch(INCENTIVIZED).ad);
        assertNotNull(fetch(OFFERWALL).ad);
        // BANNER is refused up front with a configuration error and the message "not supported".
        FetchError error = fetch(BANNER).error;
        assertEquals(FetchFailureReason.CONFIGURATION_ERROR, error.reason);
        assertEquals("not supported", error.message);
    }

    @Test
    public void noFillAndRequestErrorsFreeTheInterstitialPool() {
        idle(6);
        // Each static switch decides the outcome of the following fetch: noFill gives NO_FILL, and
        // a set RequestError gives INTERNAL carrying that error's description as its message.
        Requester.noFill = true;
        assertEquals(FetchFailureReason.NO_FILL, fetch(STATIC).error.reason);
        Requester.error = RequestError.CONNECTION_ERROR;
        FetchError error = fetch(STATIC).error;
        assertEquals(FetchFailureReason.INTERNAL, error.reason);
        assertEquals(RequestError.CONNECTION_ERROR.getDescription(), error.message);
        // This fill passes only if both failed fetches left an interstitial pool slot free for it.
        assertNotNull(fetch(STATIC).ad);
    }

    @Test
    public void overlappingFetchesFreeTheRewardedVideoPool() {
        // Runs both orders, STATIC first and INCENTIVIZED first, each on a fresh adapter so that
        // pool state cannot carry from one order into the other.
        for (CreativeType first : new CreativeType[]{STATIC, INCENTIVIZED}) {
            FyberAdapter fresh = FyberExample.startAdapter(args.activity);
            idle(6);
            fresh.fetch(new AdRequest(first));
            fresh.fetch(new AdRequest(first == STATIC ? INCENTIVIZED : STATIC));
            idle(0);
            // An acquire that is already done means neither of the two overlapping fetches still
            // holds the rewarded video pool.
            assertTrue(fresh.rewardedVideoPool.acquire().isDone());
        }
    }

    @Test
    public void interstitialShowReportsShownAndDismissedAndFreesThePool() {
        idle(6);
        // The show needs no idling: events already holds a null failureReason and dismissed is
        // already true, and the STATIC fetch that follows fills again.
        AdResult result = fetch(STATIC).ad.show(args, null, null);
        assertNull(result.events.getNow(null).failureReason);
        assertTrue(result.dismissed.getNow(false));
        assertNotNull(fetch(STATIC).ad);
    }

    @Test
    public void rewardedShowReportsCompletion() {
        idle(6);
        AdResult result = fetch(INCENTIVIZED).ad.show(args, null, null);
        // Runs the activity the rewarded show launched; only then does the completed future turn
        // true.
        FyberExample.runStartedActivity();
        assertTrue(result.completed.getNow(false));
    }

    @Test
    public void offerWallGetsCloseOnRedirectFromItsOptions() {
        idle(6);
        // closeOnRedirect from the request's offer wall options must reach the started activity's
        // intent as a boolean extra.
        args.offerWallOptions = new OfferWall.OfferWallOptions();
        args.offerWallOptions.closeOnRedirect = true;
        fetch(OFFERWALL).ad.show(args, null, null);
        assertTrue(shadowOf(args.activity).getNextStartedActivity()
                .getBooleanExtra("EXTRA_SHOULD_CLOSE_ON_REDIRECT_KEY", false));
    }

    private OfferWall.VirtualCurrencyErrorResponse requestCurrency() {
        // Reset before each request so that an error left from the previous call cannot satisfy
        // the next check.
        currencyError = null;
        adapter.requestVirtualCurrency(new OfferWall.VirtualCurrencyCallback() {
            @Override
            public void onSuccess(OfferWall.VirtualCurrencyResponse response) {
            }

            @Override
            public void onError(OfferWall.VirtualCurrencyErrorResponse errorResponse) {
                currencyError = errorResponse;
            }
        }, "gems");
        // Six seconds cover the start delay so the callback runs. onSuccess records nothing, so a
        // null return means no error was reported.
        idle(6);
        return currencyError;
    }

    @Test
    public void virtualCurrencyErrorsMap() {
        // Entry i is the adapter's type for the Fyber error kind whose ordinal is i, so this order
        // follows that enum's declaration order.
        ErrorType[] expected = {ErrorType.ERROR_INVALID_RESPONSE, ErrorType.ERROR_INVALID_RESPONSE_SIGNATURE,
                ErrorType.SERVER_RETURNED_ERROR, ErrorType.ERROR_OTHER};
        for (VirtualCurrencyErrorResponse.ErrorType kind : VirtualCurrencyErrorResponse.ErrorType.values()) {
            VirtualCurrencyRequester.errorResponse = new VirtualCurrencyErrorResponse(kind, "code", "message");
            OfferWall.VirtualCurrencyErrorResponse error = requestCurrency();
            assertEquals(expected[kind.ordinal()], error.errorType);
            assertEquals("code", error.errorCode);
            assertEquals("message", error.errorMessage);
        }
        // A request error, unlike an error response, becomes ERROR_BAD_REQUEST, with the error's
        // enum name as the code and its description as the message.
        VirtualCurrencyRequester.error = RequestError.CONNECTION_ERROR;
        OfferWall.VirtualCurrencyErrorResponse error = requestCurrency();
        assertEquals(ErrorType.ERROR_BAD_REQUEST, error.errorType);
        assertEquals("CONNECTION_ERROR", error.errorCode);
        assertEquals(RequestError.CONNECTION_ERROR.getDescription(), error.errorMessage);
    }

    @Test
    public void gdprConsentMapsOneAndZeroAndForwardsNoMinusOne() {
        // 1 maps to true and 0 to false, while -1 is not forwarded, so the earlier true stays.
        adapter.setGdprConsent(1);
        assertEquals(true, User.getGdprConsent());
        adapter.setGdprConsent(-1);
        assertEquals(true, User.getGdprConsent());
        adapter.setGdprConsent(0);
        assertEquals(false, User.getGdprConsent());
    }
}
