/*
 * Parses an ad exchange auction response into an ad for the callback. The JSON gives the format,
 * auction id and markup; the headers are copied into requestParams and completed with default and
 * per-creative-type values. The markup goes through a content loader: programmatic responses are
 * answered at once, and other formats get a unit loader from the SDK and a ContentLoadTask on the
 * executor. The result arrives later through ContentLoadCallback, which reads requestParams and
 * unitLoader from this handler.
 */
package com.heyzap.inneractive;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.f.a_2;
import com.fyber.inneractive.sdk.i.b_2;
import com.fyber.inneractive.sdk.i.c_2;
import com.fyber.inneractive.sdk.i.f_2;
import com.fyber.inneractive.sdk.i.g;
import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.inneractive.AdRequest.AdFormat;
import com.heyzap.internal.AdSdkContext;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.internal.Logger;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;
import com.heyzap.sdk.ads.ExchangeAdResponseProgrammatic;
import com.heyzap.sdk.ads.PMNAd;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class InneractiveAdResponseHandler extends AdResponseHandler<ExchangeAdResponseInneractive> {

    /**
     * Rebuilt on every parseResponse call and read later by ContentLoadCallback for the timeout,
     * so it must stay filled until the load finishes.
     */
    Map<String, String> requestParams;
    /**
     * Set during parseResponse before any ContentLoadTask is submitted; the task and its callback
     * both read it.
     */
    com.fyber.inneractive.sdk.d.a_2 unitLoader;

    ExecutorService executor;

    private int priority;

    public InneractiveAdResponseHandler(SettableFuture<AdResponseHandler<ExchangeAdResponseInneractive>> downstream, ExecutorService executor, AdSdkContext context, EnumSet<CreativeType> allowedAdTypes, String network, AdRequest request, int priority) {
        super(downstream, context, allowedAdTypes, network, request);
        this.priority = priority;

        this.executor = executor;
    }


    @Override
    protected final void parseResponse(final Header[] headers, JSONObject response, EnumSet<CreativeType> allowedAdTypes, final ResponseCallback<ExchangeAdResponseInneractive> callback) throws JSONException {

        JSONObject wrapper = response.getJSONObject("ad");
        final AdFormat format = AdFormat.fromValue(wrapper.getInt("format"));

        JSONObject auctionData = response.getJSONObject("auction");
        final String auctionId = auctionData.getString("id");
        // extras can be empty
        final String extras = auctionData.optString("extras", "");
        final String score = auctionData.getString("score");

        // A missing ttl, expiry or refetch flag falls back to 0, 0 and false; a missing markup,
        // height or width throws JSONException.
        final long loadTtlSeconds = wrapper.optLong("load_ttl_seconds", 0L);
        final long expirySeconds = wrapper.optLong("expiry_seconds", 0L);
        final boolean refetchOnExpiry = wrapper.optBoolean("refetch_on_expiry", false);
        final String markup = wrapper.getString("markup");
        final int height = wrapper.getInt("height");
        final int width = wrapper.getInt("width");

        // Only the first allowed creative type is used, and an EnumSet iterates in enum
        // declaration order, so a set holding both STATIC and INCENTIVIZED picks whichever is
        // declared first.
        final Iterator<CreativeType> i = (allowedAdTypes != null) ? allowedAdTypes.iterator() : null;
        final CreativeType type = ((i != null) && i.hasNext()) ? i.next() : null;
        final b_2 loaderType;
        // MRAID and unknown formats share the MRAID loader type; the three VAST variants share the
        // VAST one.
        switch (format) {
            case MRAID_1:
            case MRAID_2:
                loaderType = b_2.RETURNED_ADTYPE_MRAID;
                break;
            case VAST_2_0:
            case VAST_2_0_WRAPPER:
            case VAST_3_0:
                loaderType = b_2.RETURNED_ADTYPE_VAST;
                break;
            case PMN_RESPONSE:
                loaderType = b_2.RETURNED_ADTYPE_PMN;
                break;
            default:
                loaderType = b_2.RETURNED_ADTYPE_MRAID;
                break;
        }
        // A null or empty allowedAdTypes fails here, before any request parameter is built.
        if (type == null || loaderType == null) {
            callback.onFailure(new AdLoadException(auctionId, request, markup, auctionId, extras, "Missing content type or ad type"));
            return;
        }

        // Header values are copied in order, so a later header with the same name replaces an
        // earlier one.
        requestParams = new HashMap<>();
        for (final Header h : headers) {
            requestParams.put(h.getName(), h.getValue());
        }

        // Fill in placeholder values for required parameters that the headers lack
        if (!requestParams.containsKey(a_2.SESSION_ID.s)) {
            requestParams.put(a_2.SESSION_ID.s, "dummy_session_id");
            requestParams.put(a_2.PUBLISHER_ID.s, "dummy_publisher_id");
            requestParams.put(a_2.AD_NETWORK.s, "dummy_network");
            requestParams.put(a_2.RETURNED_AD_TYPE.s, String.valueOf(loaderType.g));
        }

        // The default of 30 is read as minutes by ContentLoadCallback.
        if (!requestParams.containsKey(a_2.AD_TIMEOUT.s)) {
            requestParams.put(a_2.AD_TIMEOUT.s, "30");
        }

        // The ad unit id and display type depend on both the creative type and the loader type: a
        // VIDEO or STATIC slot showing VAST gets the video unit id, otherwise the display id.
        // BANNER sets no content id.
        switch (type) {
            case STATIC:
            case VIDEO:
                if (loaderType.equals(b_2.RETURNED_ADTYPE_VAST)) {
                    requestParams.put(a_2.AD_UNIT_ID.s, "<VIDEO_AD_UNIT_ID>");
                    requestParams.put(a_2.CONTENT_ID.s, "<VIDEO_AD_UNIT_ID>");
                    requestParams.put(a_2.AD_UNIT_TYPE.s, "video");
                    requestParams.put(a_2.AD_UNIT_DISPLAY_TYPE.s, UnitDisplayType.INTERSTITIAL.value());
                } else {
                    requestParams.put(a_2.AD_UNIT_ID.s, "<DISPLAY_AD_UNIT_ID>");
                    requestParams.put(a_2.CONTENT_ID.s, "<DISPLAY_AD_UNIT_ID>");
                    requestParams.put(a_2.AD_UNIT_TYPE.s, "display");
                    requestParams.put(a_2.AD_UNIT_DISPLAY_TYPE.s, UnitDisplayType.INTERSTITIAL.value());
                }
                break;
            case INCENTIVIZED:
                requestParams.put(a_2.AD_UNIT_ID.s, "<REWARDED_AD_UNIT_ID>");
                requestParams.put(a_2.CONTENT_ID.s, "<REWARDED_AD_UNIT_ID>");
                requestParams.put(a_2.AD_UNIT_TYPE.s, "video");
                requestParams.put(a_2.AD_UNIT_DISPLAY_TYPE.s, UnitDisplayType.REWARDED.value());
                break;
            case BANNER:
                requestParams.put(a_2.AD_UNIT_ID.s, "<BANNER_AD_UNIT_ID>");
                requestParams.put(a_2.AD_UNIT_TYPE.s, "display");
                requestParams.put(a_2.AD_UNIT_DISPLAY_TYPE.s, UnitDisplayType.BANNER.value());
                break;
        }
        // Written again here so the returned ad type always matches loaderType, even when the
        // headers already supplied one.
        requestParams.put(a_2.RETURNED_AD_TYPE.s, String.valueOf(loaderType.g));

        c_2 contentLoader;
        // Programmatic markup is not handled by an SDK loader; the local PmnContentLoader builds
        // empty content that PMNAd then fills from the "pmn" field.
        if (loaderType == b_2.RETURNED_ADTYPE_PMN) {
            contentLoader = new PmnContentLoader();
        } else {
            contentLoader = com.fyber.inneractive.sdk.b.b_2.a_2.a.a(loaderType);

            if (contentLoader instanceof f_2) {
                ((f_2) contentLoader).c = false;
            }
        }
        Logger.debug("IA Exchange response handler: final headers: "
                + requestParams);
        // The ContentReadyHandler is attached before the markup is parsed below.
        contentLoader.a(new ContentReadyHandler(this, markup));
        // get content from markup
        final g content;
        try {
            content = contentLoader.a(markup);
            // Any non-null value from this check counts as a validation error and ends the
            // response with a failure.
            if (content.a(null) != null) {
                callback.onFailure(new AdLoadException(auctionId, request, markup, auctionId, extras, "Response validation failed!"));
                return;
            }
        } catch (Exception e) {
            callback.onFailure(new AdLoadException(auctionId, request, markup, auctionId, extras, "Failed to parse ad content"));
            return;
        }

        // Only this path passes expirySeconds on; the unit-controller path built in
        // ContentLoadCallback does not receive it.
        if (format == AdFormat.PMN_RESPONSE) {
            // if this is a programmatic response, we can return the
            // ad right away
            try {
                String pmnDataResponse = wrapper.optString("pmn");
                final PMNAd ad = PMNAd.fromPmnDataResponse(pmnDataResponse, content);

                callback.onSuccess(new ExchangeAdResponseProgrammatic(context, markup, auctionId, extras, score, loadTtlSeconds, expirySeconds, refetchOnExpiry, request, ad));

            } catch (Exception ex) {
                AdLoadException failure = new AdLoadException(auctionId, request, markup, auctionId, extras, "Exception raised parsing programmatic markup");
                failure.initCause(ex);
                callback.onFailure(failure);
            }

            return;
        }

        // A format whose loader type has no unit loader fails here with
        // UnsupportedAdTypeException.
        unitLoader = com.fyber.inneractive.sdk.b.b_2.a_2.a.b(loaderType);
        if (unitLoader == null) {
            callback.onFailure(new UnsupportedAdTypeException(format, allowedAdTypes));
            return;
        }
        // if we don't have a content, we don't load and fail quietly
        if (content != null) {
            executor.submit(new ContentLoadTask(this, content, callback, markup, auctionId, extras, score, loadTtlSeconds, refetchOnExpiry));
        }
    }

    /**
     * Content loader for programmatic responses: it ignores the markup and returns the inherited
     * field a after calling b(), leaving parsing to PMNAd.
     */
    private final class PmnContentLoader extends c_2 {
        @Override
        protected final g a() {
            return new PmnContent();
        }

        @Override
        protected final void a(String markup, com.fyber.inneractive.sdk.config.i unitConfig) throws Exception {
            // no-op
        }

        @Override
        public final g a(String markup) throws Exception {
            b();
            return a;
        }
    }

    /**
     * Receives the SDK content once it is ready.
     */
    public interface ContentReadyListener {
        void onContentReady(com.fyber.inneractive.sdk.c.h.a_2 content);
    }
}
