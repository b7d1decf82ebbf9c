/*
 * Posts ad events to the exchange through ApiClient. Each public method picks an event name and
 * its parameters; track builds the URL from the response's auction id and adds the auction fields,
 * and the post's outcome is only logged. Click and impression carry the app's package and the
 * activity shown on, while expiry carries only the auction fields.
 */
package com.heyzap.inneractive;

import com.heyzap.common.net.ApiClient;
import com.heyzap.internal.AdSdkContext;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;

import java.util.HashMap;
import java.util.Map;

/** Posts an exchange ad's events (click, impression, expiry, completion) to the exchange. */
final class InneractiveEventTracker {
    /**
     * Event URLs are this base, then the auction id, a slash and the event name; for auction
     * "auction-1", a click goes to the base followed by "auction-1/click".
     */
    static final String EVENTS_URL = "https://exchange.heyzap.com/inneractive/";

    static void trackClick(AdSdkContext sdk, ExchangeAdResponseInneractive response,
                           AdRequestArgs request, AdContext adContext) {
        track(sdk, "click", response, buildParams(request, adContext));
    }

    static void trackImpression(AdSdkContext sdk, ExchangeAdResponseInneractive response,
                                AdRequestArgs request, AdContext adContext) {
        track(sdk, "impression", response, buildParams(request, adContext));
    }

    static void trackExpired(AdSdkContext sdk, ExchangeAdResponseInneractive response) {
        // An expiry has no show to describe, so it starts from an empty map.
        track(sdk, "expired", response, new HashMap<String, String>());
    }

    private static void track(AdSdkContext sdk, String event, ExchangeAdResponseInneractive response,
                              Map<String, String> params) {
        // Nothing waits on the post; CompletionResponseHandler only logs how it ended.
        ApiClient.post(sdk.context, buildUrl(event, response), buildRequestParams(response, params),
                new CompletionResponseHandler());
    }

    /** The show's parameters: the app's package and the activity shown on. */
    static Map<String, String> buildParams(AdRequestArgs request, AdContext adContext) {
        Map<String, String> params = new HashMap<>();
        params.put("bundle_id", adContext.context.getPackageName());
        // Records the activity's class name, so request.activity has to be set.
        params.put("activity", request.activity.getClass().getName());
        return params;
    }

    /** The event's URL under the response's auction. */
    static String buildUrl(String event, ExchangeAdResponseInneractive response) {
        return EVENTS_URL + response.getAuctionId() + "/" + event;
    }

    /** The parameters with the response's auction fields added. */
    static Map<String, String> buildRequestParams(ExchangeAdResponseInneractive response,
                                                  Map<String, String> params) {
        // Copies the map, so the caller's map stays unchanged; the auction fields are put last and
        // so replace any keys of the same name.
        Map<String, String> all = new HashMap<>(params);
        all.put("auction_id", response.getAuctionId());
        all.put("extras", response.getExtras());
        all.put("score", response.getScore());
        return all;
    }

    /** Logs how an event post ended. */
    static class CompletionResponseHandler implements ApiClient.ResponseHandler {
        @Override
        public void onSuccess(int statusCode, String body) {
            Logger.debug("IA event tracked: " + statusCode);
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            Logger.error("IA event not tracked: " + statusCode, error);
        }
    }
}
