/*
 * Drives the exchange reply path end to end under Robolectric. load builds a JSON reply, feeds it
 * to an InneractiveAdResponseHandler and unwraps the parsed response from the handler's result
 * future. The first load uses format 6, which AdRequest.AdFormat maps to PMN_RESPONSE, and casts
 * the result to the programmatic subtype; the second uses format 1, which maps to MRAID_1. The
 * MRAID response then goes to a fullscreen show handler on a set-up AdActivity. The test clicks
 * the ad view, advances the main looper, clicks the ad's first child and prints each future's
 * state.
 */
package com.heyzap.inneractive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.model.AdResult;
import com.heyzap.common.model.AdShowOptions;
import com.heyzap.internal.AdSdkContext;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.display.AdAdapter.FullscreenAdapter.FullscreenAdListener;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;
import com.heyzap.sdk.ads.ExchangeAdResponseProgrammatic;
import com.heyzap.sdk.tapjoy.AdActivity;

import java.time.Duration;
import java.util.EnumSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: hands the response handler an exchange reply for a programmatic ad and one for
 * an MRAID ad, then shows the MRAID ad as a rewarded ad in an AdActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InneractiveExample {
    /**
     * Shared by both loads and the show handler, so all of them work against the same application
     * context.
     */
    private final AdSdkContext sdk = new AdSdkContext(RuntimeEnvironment.getApplication());
    /**
     * One background thread, handed to every response handler and shut down at the end of run.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Test
    public void run() throws Exception {
        ExchangeAdResponseProgrammatic pmn = (ExchangeAdResponseProgrammatic) load(6,
                "{\"id\":\"bid-1\",\"ext_data\":\"ext\"}", "{\"network\":\"tapjoy\"}");
        System.out.println("Programmatic ad: markup " + pmn.getAdMarkup() + ", pmn " + pmn.getContent().data);

        ExchangeAdResponseInneractive mraid = load(1, "<html><body>Ad</body></html>", null);
        System.out.println("MRAID ad: " + mraid.getClass().getSimpleName() + " for auction " + mraid.getAuctionId());

        // setup() takes the activity through create, start and resume, so its content view exists
        // before the show handler adds the ad to it.
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        InneractiveFullscreenShowHandler showHandler = new InneractiveFullscreenShowHandler(sdk, mraid,
                activity, new InneractiveFullscreenUnitController());
        showHandler.setListener(new FullscreenAdListener() {
            @Override
            public void onAvailabilityChanged(boolean available) {
                System.out.println("Available: " + available);
            }
        });
        AdRequestArgs args = new AdRequestArgs();
        args.activity = activity;
        AdShowOptions options = new AdShowOptions();
        // Asks for a rewarded showing; the load calls likewise allow only INCENTIVIZED.
        options.creativeTypes = EnumSet.of(CreativeType.INCENTIVIZED);
        AdResult result = showHandler.show(args, new AdContext(activity), options);
        System.out.println("Shown: " + result.showEventFuture.isDone());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad view is taken to be the last child of the content view, where the show put it.
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ad.performClick();
        // getNow(false) returns false instead of blocking when the future has not completed yet.
        System.out.println("Clicked: " + result.clickFuture.getNow(false));
        // Advances the main looper's clock by 15 seconds and runs each task that falls due in that
        // span, before the ad's first child is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        ad.getChildAt(0).performClick();
        System.out.println("Dismissed: " + result.dismissFuture.getNow(false)
                + ", rewarded: " + result.incentiveResultFuture.getNow(false)
                + ", activity finishing: " + activity.isFinishing());
        executor.shutdown();
    }

    private ExchangeAdResponseInneractive load(int format, String markup, String pmn) throws Exception {
        // For the MRAID reply pmn is null, and JSONObject.put with a null value removes the key,
        // so that reply has no "pmn" entry.
        JSONObject ad = new JSONObject().put("format", format).put("markup", markup)
                .put("height", 480).put("width", 320).put("pmn", pmn);
        JSONObject body = new JSONObject().put("ad", ad)
                .put("auction", new JSONObject().put("id", "auction-" + format).put("score", "1.5"));
        SettableFuture<AdResponseHandler<ExchangeAdResponseInneractive>> downstream = SettableFuture.create();
        new InneractiveAdResponseHandler(downstream, executor, sdk, EnumSet.of(CreativeType.INCENTIVIZED),
                "inneractive", new AdRequest(), 0).onResponse(new Header[0], body);
        // onResponse completes downstream with the handler only after it has set result.
        // result.get() here therefore returns the response, or throws an ExecutionException that
        // wraps the parse or load failure. The outer get gives up after five seconds.
        return downstream.get(5, TimeUnit.SECONDS).result.get();
    }
}
