/*
 * Shows a full-screen unit controller inside an AdActivity. The constructor registers an expiry
 * listener that marks the ad unavailable, reports the expiry and destroys the controller. show
 * wires an InneractiveFullscreenEventsListener to the controller, adds a video content controller
 * for incentivized ads so completion can be detected, disposes the exchange response and then
 * displays the ad.
 */
package com.heyzap.inneractive;

import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.util.o;
import com.heyzap.common.model.AdResult;
import com.heyzap.common.model.AdShowOptions;
import com.heyzap.internal.AdSdkContext;
import com.heyzap.internal.Constants;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.display.AdAdapter.FullscreenAdapter;
import com.heyzap.mediation.display.AdAdapter.FullscreenAdapter.FullscreenAdListener;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.ExchangeAdResponse;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;
import com.heyzap.sdk.tapjoy.AdActivity;

import java.lang.ref.WeakReference;

public final class InneractiveFullscreenShowHandler implements FullscreenAdapter {

    /**
     * Set through setListener; the expiry callback reads it and skips the availability notice
     * while it is null.
     */
    FullscreenAdListener listener;
    final InneractiveFullscreenUnitController unitController;
    final AdSdkContext host;
    private final WeakReference<AdActivity> activityRef;
    private final Object lock = new Object();
    private final ExchangeAdResponseInneractive adResponse;

    public InneractiveFullscreenShowHandler(AdSdkContext host,
                                            ExchangeAdResponseInneractive response, AdActivity activity,
                                            InneractiveFullscreenUnitController controller) {
        this.host = host;
        unitController = controller;

        activityRef = new WeakReference<>(activity);

        adResponse = response;
        // On expiry the controller is destroyed, so a show after expiry uses a destroyed
        // controller.
        response.setOnExchangeAdExpiredListener(new ExchangeAdResponse.OnExchangeAdExpiredListener(){

            @Override
            public final void onExchangeAdExpired(ExchangeAdResponse exchangeAdResponse) {
                if (listener != null) {
                    listener.onAvailabilityChanged(false);
                }
                InneractiveEventTracker.trackExpired(host, response);
                controller.destroy();
            }
        });
    }

    @Override
    public final void setListener(FullscreenAdListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the activity has been collected; otherwise the returned AdResult is filled
     * in later by the events listener.
     */
    @Override
    public final AdResult show(AdRequestArgs request, AdContext ctx, AdShowOptions options) {
        AdResult result;
        AdActivity adActivity = o.a(activityRef);
        if (adActivity == null) {
            result = null;
        } else {
            result = new AdResult();
            // Whether the show counts as incentivized comes from the show options, not from the
            // response.
            boolean isIncentivized = options.creativeTypes.contains(Constants.CreativeType.INCENTIVIZED);
            InneractiveFullscreenEventsListener eventsListener = new InneractiveFullscreenEventsListener(host, adActivity, result, isIncentivized, adResponse, request, ctx);
            unitController.setEventsListener(eventsListener);

            // The video content controller routes playback completion to the same events listener,
            // which uses it to set the reward result on dismissal.
            if (isIncentivized) {
                InneractiveFullscreenVideoContentController videoController = new InneractiveFullscreenVideoContentController();
                unitController.addContentController(videoController);
                videoController.setEventsListener(eventsListener);
            }

            // The exchange response is disposed before the controller shows the ad.
            adResponse.dispose();
            synchronized (lock) {
                unitController.show(request.activity);
                lock.notifyAll();
            }
        }
        return result;
    }
}
