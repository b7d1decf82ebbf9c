/*
 * Relays full-screen ad events to the app. Clicks, impressions and dismissals are forwarded to the
 * activity's event sink, the AdResult futures and InneractiveEventTracker. For incentivized ads,
 * the video listener's onCompleted marks the view complete, and the dismissal that follows decides
 * the reward and posts a "complete" event.
 */
package com.heyzap.inneractive;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.util.o;
import com.heyzap.common.model.AdEvent;
import com.heyzap.common.model.AdResult;
import com.heyzap.common.net.ApiClient;
import com.heyzap.internal.AdSdkContext;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.display.AdEventSink;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;
import com.heyzap.sdk.tapjoy.AdActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class InneractiveFullscreenEventsListener implements InneractiveFullscreenAdEventsListener, VideoContentListener {

    private final AdSdkContext sdk;
    private final boolean incentivized;
    /**
     * A weak reference, so the listener does not keep the activity alive after it closes; events
     * are then dropped.
     */
    private final WeakReference<AdActivity> activityRef;
    private final AdResult result;
    private final ExchangeAdResponseInneractive adResponse;
    private final AdRequestArgs request;
    private final AdContext adContext;
    /**
     * Set only by onCompleted; read when the ad is dismissed to decide the reward.
     */
    private boolean completed = false;
    private boolean impressionSent = false;

    public InneractiveFullscreenEventsListener(AdSdkContext sdk, AdActivity activity, AdResult result, boolean incentivized, ExchangeAdResponseInneractive adResponse, AdRequestArgs request, AdContext adContext) {
        this.sdk = sdk;
        this.activityRef = new WeakReference<>(activity);
        this.result = result;
        this.incentivized = incentivized;
        this.adResponse = adResponse;
        this.request = request;
        this.adContext = adContext;
    }

    /**
     * An event is skipped when no sink is returned for the activity.
     */
    private void trackEvent(String event) {
        AdEventSink eventSink = o.a(activityRef);
        if (eventSink != null) {
            eventSink.onEvent(event);
        }
    }

    @Override
    public void onAdClicked(InneractiveAdSpot spot) {
        trackEvent("click");
        result.clickFuture.set(true);

        InneractiveEventTracker.trackClick(sdk, adResponse, request, adContext);
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot spot) {
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot spot) {
    }

    /**
     * For incentivized ads, the reward result is set before incentiveDoneFuture, so anyone waiting
     * on the done future can already read the result. A dismissal before onCompleted yields false
     * and posts no "complete" event.
     */
    @Override
    public void onAdDismissed(InneractiveAdSpot spot) {
        trackEvent("dismiss");
        result.dismissFuture.set(true);

        if (incentivized) {
            result.incentiveResultFuture.set(completed);
            if (completed) {
                // report the completed view
                Map<String, String> params = InneractiveEventTracker.buildParams(request, adContext);
                ApiClient.post(sdk.context, InneractiveEventTracker.buildUrl("complete", adResponse),
                        InneractiveEventTracker.buildRequestParams(adResponse, params),
                        new InneractiveEventTracker.CompletionResponseHandler());
            }
            result.incentiveDoneFuture.set(true);
            trackEvent((this.completed ? "incentivized_result_complete" : "incentivized_result_incomplete"));
        }
    }

    /**
     * The shown event and the impression tracking call run on every impression callback.
     */
    @Override
    public void onAdImpression(InneractiveAdSpot spot) {
        trackEvent("show");
        if (!impressionSent) {
            result.showEventFuture.set(AdEvent.SHOWN);
        }

        InneractiveEventTracker.trackImpression(sdk, adResponse, request, adContext);
    }

    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError error) {
    }

    @Override
    public void onCompleted() {
        this.completed = true;
    }

    @Override
    public void onPlayerError() {
    }

    @Override
    public void onProgress(int totalSeconds, int positionSeconds) {
    }
}
