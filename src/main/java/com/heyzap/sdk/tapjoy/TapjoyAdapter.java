/*
 * Connects the mediation layer to the Tapjoy SDK for rewarded and interstitial fullscreen ads,
 * including programmatic (PMN) bids. initialize checks the configuration, trims the configured ad
 * units and calls Tapjoy.connect; ConnectCallback then completes startFuture, keeps Tapjoy pointed
 * at the current activity and loads the user token that createCreative needs. fetchAd takes any
 * pending programmatic response for the creative type, builds a TJPlacement with a per-fetch
 * listener, attaches auction data and requests content. The listener completes the fetch
 * AsyncResult with a failure or with a PmnAdResult that shares the listener's tracker, so later
 * show and dismiss callbacks fill the AdResult returned by show. getPrice, isAdReady,
 * isAdAvailable and isUnfilled treat a cached wrapper as a real fill only when it carries a
 * programmatic response.
 */
package com.heyzap.sdk.tapjoy;

import android.text.TextUtils;

import com.heyzap.common.concurrency.AsyncResult;
import com.heyzap.common.model.AdEvent;
import com.heyzap.common.model.AdResult;
import com.heyzap.common.model.FetchFailure;
import com.heyzap.common.model.FetchOptions;
import com.heyzap.common.model.FetchRequest;
import com.heyzap.common.model.StartupResult;
import com.heyzap.internal.Constants;
import com.heyzap.internal.Constants.AdUnit;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.internal.Logger;
import com.heyzap.internal.Utils;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.bidding.AdCreative;
import com.heyzap.mediation.bidding.BiddingAdapter;
import com.heyzap.mediation.core.FetchStateManager.FetchResult;
import com.heyzap.mediation.core.FetchStateManager.FullscreenAdapter;
import com.heyzap.mediation.core.NetworkAdapter.SetupException;
import com.heyzap.mediation.request.AdRequestArgs;
import com.heyzap.sdk.ads.ExchangeAdResponseProgrammatic;
import com.heyzap.sdk.ads.HeyzapAds;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Connects to Tapjoy.
 */
public class TapjoyAdapter extends BiddingAdapter {

    /**
     * Read from the "sdk_key" setting in initialize, which throws if it is null or empty; it is
     * also passed into every AdCreative.
     */
    private String sdkKey;
    /**
     * Tapjoy placement names from configuration; either may be null or empty, in which case
     * initialize drops the matching ad unit. getPlacementId returns these, so listener reports use
     * them as placement ids.
     */
    private String incentivizedPlacement;
    private String interstitialPlacement;

    /**
     * Starts with both units; initialize removes a unit whose placement name is missing and fails
     * setup if none remain. The reference is final but the set itself is changed.
     */
    private final EnumSet<AdUnit> configuredAdUnits = EnumSet.of(AdUnit.INCENTIVIZED,
            AdUnit.INTERSTITIAL);
    /**
     * Filled lazily by loadUserToken; it stays null while the SDK cannot supply it, and
     * createCreative returns null until it is non-empty.
     */
    private String userToken;
    /**
     * Created on the first setGdprConsent call and holds the result of the SDK version check, so
     * the comparison runs only once.
     */
    private AtomicBoolean gdprSupported;

    @Override
    protected boolean supportsPmnAds() {
        return true;
    }

    /**
     * Wraps a loaded placement together with the AdResult owned by the listener that loaded it;
     * pmnAd is null when the fill did not come from a programmatic bid. Events reach the tracker
     * through that listener, which is why setListener has nothing to do.
     */
    private final class PmnAdResult implements FullscreenAdapter {

        final TJPlacement placement;
        private final AdResult tracker;
        final ExchangeAdResponseProgrammatic pmnAd;

        PmnAdResult(final TJPlacement placement, AdResult tracker, ExchangeAdResponseProgrammatic pmnAd) {
            this.placement = placement;
            this.tracker = tracker;
            this.pmnAd = pmnAd;
        }

        @Override
        public void setListener(FullscreenAdapter.FullscreenAdListener listener) {

        }

        /**
         * Returns the tracker at once; show, reward and close events are set on it later by the
         * placement listener.
         */
        @Override
        public AdResult show(AdRequestArgs request, final AdContext context, FetchOptions options) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // The display runs on executorService, and if the placement no longer has
                    // content the show is silently skipped.
                    if (placement != null && placement.isContentAvailable()) {
                        placement.showContent();
                    }
                }
            });

            // Only programmatic fills report the show to the bidding layer, keyed by the Tapjoy
            // placement name.
            if(pmnAd != null) {
                BiddingAdapter.reportShow(placement.getName(), pmnAd.getContent(), true);
            }

            return tracker;
        }
    }

    /**
     * One instance per incentivized fetch; it completes the fetch callback and, while its ad is on
     * screen, also acts as Tapjoy's video listener to learn whether the video finished.
     */
    private final class IncentivizedListener implements TJPlacementListener, TJVideoListener {
        /**
         * Set by onVideoComplete, read in onContentDismiss to decide the reward result, then reset
         * for the next show.
         */
        private boolean completed = false;
        private final AsyncResult<FetchResult> callback;
        private final AdResult tracker = new AdResult(false);
        private final ExchangeAdResponseProgrammatic pmnAd;

        IncentivizedListener(AsyncResult<FetchResult> callback, ExchangeAdResponseProgrammatic pmnAd) {
            this.callback = callback;
            this.pmnAd = pmnAd;
        }

        /**
         * Handles only the no-content case; when content is available the fetch result waits for
         * onContentReady.
         */
        @Override
        public void onRequestSuccess(TJPlacement p) {
            if (!p.isContentAvailable()) {
                callback.set(new FetchResult(new FetchFailure(Constants.FetchFailureReason.NO_FILL, "No content available")));

                if (pmnAd != null) {
                    Logger.debug("TapjoyAdapter: onRequestSuccess (NO CONTENT) called. PMN = " + pmnAd);
                    BiddingAdapter.reportFetchResult(getPlacementId(CreativeType.INCENTIVIZED), pmnAd.getContent(), false);
                    BiddingAdapter.reportFetchFailure(getPlacementId(CreativeType.INCENTIVIZED), pmnAd.getContent(), "No content");
                }
            }
        }

        @Override
        public void onRequestFailure(TJPlacement p, TJError error) {
            callback.set(new FetchResult(new FetchFailure(Constants.FetchFailureReason.UNKNOWN, error.message)));

            Logger.debug("TapjoyAdapter: onRequestFailure called. PMN = " + pmnAd);
            if (pmnAd != null) {
                BiddingAdapter.reportFetchResult(getPlacementId(CreativeType.INCENTIVIZED), pmnAd.getContent(), false);
                BiddingAdapter.reportFetchFailure(getPlacementId(CreativeType.INCENTIVIZED), pmnAd.getContent(), error.message);
            }
        }

        /**
         * Completes the fetch with a wrapper sharing this listener's tracker, so the events set
         * below become visible to whoever called show.
         */
        @Override
        public void onContentReady(TJPlacement p) {
            logEvent("available");
            callback.set(new FetchResult(new PmnAdResult(p, tracker, pmnAd)));

            Logger.debug("TapjoyAdapter: onContentReady called. PMN = " + pmnAd);
            if(pmnAd != null) {
                BiddingAdapter.reportFetchResult(getPlacementId(CreativeType.INCENTIVIZED), pmnAd.getContent(), true);
            }
        }

        @Override
        public void onContentShow(TJPlacement p) {
            // Registered only while the ad is displayed and cleared again on dismiss, so
            // onVideoComplete is attributed to this ad.
            Tapjoy.setVideoListener(this);
            logEvent("show");
            tracker.showEvent.set(AdEvent.SHOWN);

            if (pmnAd != null) {
                Logger.debug("TapjoyAdapter: reporting PMN impression");
                reportImpression(pmnAd);
            }
        }

        /**
         * The reward outcome is set before close and finish, so consumers waiting on the close
         * already see whether the reward was earned; for example, a video that reached
         * onVideoComplete yields incentiveResult true and logs "incentivized_result_complete".
         */
        @Override
        public void onContentDismiss(TJPlacement p) {
            Tapjoy.setVideoListener(null);
            logEvent(completed ? "incentivized_result_complete" : "incentivized_result_incomplete");
            tracker.incentiveResult.set(completed);
            completed = false;
            logEvent("dismiss");
            tracker.closeResult.set(true);
            tracker.finishResult.set(true);
        }

        @Override
        public void onPurchaseRequest(TJPlacement p, TJActionRequest request, String productId) {
            // Do nothing
        }

        @Override
        public void onRewardRequest(TJPlacement p, TJActionRequest request, String itemId, int quantity) {
            // Do nothing
        }

        @Override
        public void onVideoStart() {
            // Do nothing
        }

        @Override
        public void onVideoComplete() {
            completed = true;
        }

        /**
         * A video error is reported through the fetch callback as an UNKNOWN failure.
         */
        @Override
        public void onVideoError(int statusCode) {
            callback.set(new FetchResult(new FetchFailure(Constants.FetchFailureReason.UNKNOWN, "Video error")));
        }
    }

    /**
     * Same flow as the incentivized listener without video tracking; bidding reports use the VIDEO
     * creative type, which getPlacementId maps to the interstitial placement.
     */
    private final class InterstitialListener implements TJPlacementListener {
        private final AsyncResult<FetchResult> callback;
        private final AdResult tracker = new AdResult(false);
        private final ExchangeAdResponseProgrammatic pmnAd;

        InterstitialListener(AsyncResult<FetchResult> callback, ExchangeAdResponseProgrammatic pmnAd) {
            this.callback = callback;
            this.pmnAd = pmnAd;
        }

        @Override
        public void onRequestSuccess(TJPlacement p) {
            if (!p.isContentAvailable()) {
                callback.set(new FetchResult(new FetchFailure(Constants.FetchFailureReason.NO_FILL, "No content available")));
            }
        }

        @Override
        public void onRequestFailure(TJPlacement p, TJError error) {
            callback.set(new FetchResult(new FetchFailure(Constants.FetchFailureReason.UNKNOWN, error.message)));

            if (pmnAd != null) {
                BiddingAdapter.reportFetchResult(getPlacementId(CreativeType.VIDEO), pmnAd.getContent(), false);
                BiddingAdapter.reportFetchFailure(getPlacementId(CreativeType.VIDEO), pmnAd.getContent(), error.message);
            }
        }

        @Override
        public void onContentReady(TJPlacement p) {
            logEvent("available");
            callback.set(new FetchResult(new PmnAdResult(p, tracker, pmnAd)));

            if(pmnAd != null) {
                BiddingAdapter.reportFetchResult(getPlacementId(CreativeType.VIDEO), pmnAd.getContent(), true);
            }
        }

        @Override
        public void onContentShow(TJPlacement p) {
            logEvent("show");
            tracker.showEvent.set(AdEvent.SHOWN);

            if (pmnAd != null) {
                Logger.debug("TapjoyAdapter: reporting PMN impression");
                reportImpression(pmnAd);
            }
        }

        @Override
        public void onContentDismiss(TJPlacement p) {
            logEvent("dismiss");
            tracker.closeResult.set(true);
            tracker.finishResult.set(true);
        }

        @Override
        public void onPurchaseRequest(TJPlacement p, TJActionRequest request, String productId) {
            // Do nothing
        }

        @Override
        public void onRewardRequest(TJPlacement p, TJActionRequest request, String itemId, int quantity) {
            // Do nothing
        }
    }

    /**
     * Receives the outcome of Tapjoy.connect started in initialize and settles startFuture either
     * way.
     */
    private final class ConnectCallback implements TJConnectListener {

        @Override
        public void onConnectSuccess() {
            logEvent("initialized");
            // The activity is handed to Tapjoy before startup is reported as successful.
            Tapjoy.setActivity(contextReference.activity);
            startFuture.set(StartupResult.SUCCESS);

            // keep Tapjoy pointed at the current activity
            contextReference.addActivityListener(new Runnable() {
                @Override
                public void run() {
                    Tapjoy.setActivity(contextReference.activity);
                }
            }, executorService);

            // The token is first attempted once the connection succeeds; createCreative tries
            // again if it is still missing.
            loadUserToken();
        }

        @Override
        public void onConnectFailure() {
            // A failed connection fails startup with an exception instead of a StartupResult.
            startFuture.setException(new Exception("Tapjoy SDK connection failed."));
        }
    }

    /**
     * Does nothing once a token is held; any Throwable from the SDK is swallowed, leaving the
     * token null so a later call retries.
     */
    private void loadUserToken() {
        if(userToken == null) {
            try {
                userToken = Tapjoy.getUserToken();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public String getName() {
        return "Tapjoy";
    }

    @Override
    public EnumSet<AdUnit> getSupportedAdUnits() {
        return EnumSet.of(AdUnit.INCENTIVIZED, AdUnit.INTERSTITIAL);
    }

    @Override
    public EnumSet<AdUnit> getConfiguredAdUnits() {
        return configuredAdUnits;
    }

    /**
     * STATIC maps to interstitial and INCENTIVIZED to incentivized; VIDEO and any other type yield
     * an empty set.
     */
    @Override
    public EnumSet<AdUnit> getAdUnitsFor(CreativeType creativeType) {
        switch (creativeType) {
            case STATIC:
                return EnumSet.of(AdUnit.INTERSTITIAL);
            case INCENTIVIZED:
                return EnumSet.of(AdUnit.INCENTIVIZED);
            case VIDEO:
            default:
                return EnumSet.noneOf(AdUnit.class);
        }
    }

    /**
     * A cached programmatic fill is priced at Double.MAX_VALUE so it wins any price comparison, a
     * non-programmatic wrapper is priced 0.0, and anything else falls back to the superclass.
     */
    @Override
    public Double getPrice(FetchOptions fetchOptions) {
        FullscreenAdapter ad = getCachedAd(fetchOptions);

        if (ad instanceof PmnAdResult) {
            if(((PmnAdResult)ad).pmnAd != null) {
                return Double.MAX_VALUE;
            }

            return 0.0d;
        }

        return super.getPrice(fetchOptions);
    }

    @Override
    public List<String> getRequiredActivities() {
        return Arrays.asList(
                "com.tapjoy.TJAdUnitActivity",
                "com.tapjoy.mraid.view.ActionHandler",
                "com.tapjoy.mraid.view.Browser",
                "com.tapjoy.TJContentActivity"
        );
    }

    @Override
    public List<String> getRequiredPermissions() {
        return Arrays.asList(
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.INTERNET"
        );
    }

    @Override
    protected AsyncResult<FetchResult> fetchAd(FetchRequest fetchRequest) {
        AsyncResult<FetchResult> callback = AsyncResult.create();

        CreativeType type = fetchRequest.creativeType;

        // The pending response is consumed here, so a later fetch of the same type does not reuse
        // the same bid; pmnAd is null when none was waiting.
        final ExchangeAdResponseProgrammatic pmnAd = programmaticResponses.get(type);
        programmaticResponses.remove(type);

        // This check comes after the removal, so a pending response is discarded even when Tapjoy
        // is not connected.
        if (!Tapjoy.isConnected()) {
            callback.set(new FetchResult(new FetchFailure(Constants.FetchFailureReason.CONFIGURATION_ERROR, "Not connected to Tapjoy")));
            return callback;
        }

        // Only STATIC and INCENTIVIZED are requested; VIDEO and other types complete at once with
        // a configuration failure.
        switch (type) {
            case STATIC: {
                TJPlacementListener listener = new InterstitialListener(callback, pmnAd);
                TJPlacement tjPlacement = Tapjoy.getPlacement(interstitialPlacement, listener);
                // Tags the request with the mediation name and adapter version before any content
                // is requested.
                tjPlacement.setMediationName("heyzap");
                tjPlacement.setAdapterVersion("1.0");
                // Auction data must be set before requestContent so the request carries the bid.
                applyAuctionData(tjPlacement, pmnAd);
                tjPlacement.requestContent();

                break;
            }
            case INCENTIVIZED: {
                TJPlacementListener listener = new IncentivizedListener(callback, pmnAd);
                TJPlacement tjPlacement = Tapjoy.getPlacement(incentivizedPlacement, listener);
                tjPlacement.setMediationName("heyzap");
                tjPlacement.setAdapterVersion("1.0");
                applyAuctionData(tjPlacement, pmnAd);
                tjPlacement.requestContent();
                break;
            }
            default:
                callback.set(new FetchResult(new FetchFailure(Constants.FetchFailureReason.CONFIGURATION_ERROR, "Unsupported Creative Type")));
                break;
        }

        return callback;
    }

    /**
     * Leaves the placement untouched when no usable auction data can be built.
     */
    private static void applyAuctionData(TJPlacement tjPlacement, ExchangeAdResponseProgrammatic pmnAd) {
        HashMap<String, String> auctionData = buildAuctionData(pmnAd);
        if (auctionData != null) {
            tjPlacement.setAuctionData(auctionData);
        }
    }

    /**
     * Parses the ad markup as JSON and keeps it only if both "id" and "ext_data" are non-empty;
     * for example {"id":"a","ext_data":"b"} gives a two-entry map, while a missing key gives ""
     * from optString and the method returns null. Null or invalid markup throws inside the try and
     * also ends in null.
     */
    private static HashMap<String, String> buildAuctionData(ExchangeAdResponseProgrammatic pmnAd) {
        if (pmnAd != null) {
            String adMarkup = pmnAd.getAdMarkup();

            JSONObject obj = null;

            try {
                obj = new JSONObject(adMarkup);
            } catch (Throwable t) {
            }

            if (obj != null) {
                String id = obj.optString("id");
                String ext = obj.optString("ext_data");

                if (!TextUtils.isEmpty(ext) && !TextUtils.isEmpty(id)) {
                    HashMap<String, String> auctionData = new HashMap<String, String>();

                    auctionData.put("id", id);
                    auctionData.put("ext_data", ext);

                    return auctionData;
                }
            }
        }

        return null;
    }

    /**
     * Checks run in order (activity, SDK key, placements) and any failure throws before
     * Tapjoy.connect is called; the connect result arrives asynchronously through ConnectCallback.
     */
    @Override
    protected void initialize() throws SetupException {
        if (contextReference.activity == null) {
            throw new SetupException("Context is not an Activity. Please pass an Activity to HeyzapAds.start to enable Tapjoy.");
        }

        sdkKey = configuration.getValue("sdk_key");
        if(sdkKey == null || sdkKey.equals("")) {
            throw new SetupException("No SDK Key for Tapjoy");
        }

        incentivizedPlacement = configuration.getValue("incentivized_placement_name");
        interstitialPlacement = configuration.getValue("interstitial_placement_name");

        if (this.incentivizedPlacement == null || this.incentivizedPlacement.equals("")) {
            configuredAdUnits.remove(AdUnit.INCENTIVIZED);
        }

        if (this.interstitialPlacement == null || this.interstitialPlacement.equals("")) {
            configuredAdUnits.remove(AdUnit.INTERSTITIAL);
        }

        // For example, with both placement names empty both units are removed, the size is 0 and
        // setup fails.
        if(configuredAdUnits.size() == 0) {
            throw new SetupException("No Tapjoy Ad Units Configured!");
        }

        // Stays empty unless third-party verbose logging is on.
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        if(HeyzapAds.isThirdPartyVerboseLogging()) {
            connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
            Tapjoy.setDebugEnabled(true);
        }

        // Connect receives the application context; the activity itself is supplied later through
        // Tapjoy.setActivity.
        Tapjoy.connect(contextReference.activity.getApplicationContext(), this.sdkKey, connectFlags, new ConnectCallback());
    }

    @Override
    protected void onDestroy() {
    }

    /**
     * Returns null until a user token exists. Placement availability is checked with
     * configuration.hasValue rather than the stored fields; INCENTIVIZED uses the incentivized
     * placement, VIDEO and STATIC the interstitial one, other types get null.
     */
    @Override
    public AdCreative createCreative(CreativeType type) {
        loadUserToken();
        if(TextUtils.isEmpty(userToken)) {
            return null;
        }

        if (type.equals(CreativeType.INCENTIVIZED) && configuration.hasValue("incentivized_placement_name")) {
            return new AdCreative("tapjoy", type, this.sdkKey, this.incentivizedPlacement, userToken);
        } else if ((type.equals(CreativeType.VIDEO)|| type.equals(CreativeType.STATIC)) && configuration.hasValue("interstitial_placement_name")) {
            return new AdCreative("tapjoy", type, this.sdkKey, this.interstitialPlacement, userToken);
        }

        return null;
    }

    @Override
    public boolean isCachingSupported() {
        return false;
    }

    /**
     * A wrapper without a programmatic response counts as unfilled; other results defer to the
     * superclass.
     */
    @Override
    protected boolean isUnfilled(FullscreenAdapter adResult) {
        if(adResult instanceof PmnAdResult) {
            return ((PmnAdResult)adResult).pmnAd == null;
        }

        return super.isUnfilled(adResult);
    }

    /**
     * Ready only when the cached ad is a wrapper carrying a programmatic response; the same test
     * drives isAdAvailable.
     */
    @Override
    protected boolean isAdReady(FetchOptions options) {
        FullscreenAdapter ad = getCachedAd(options);

        return ad instanceof PmnAdResult && ((PmnAdResult) ad).pmnAd != null;
    }

    @Override
    public Boolean isSdkPresent() {
        return Utils.classExists("com.tapjoy.Tapjoy");
    }

    @Override
    public String getNetworkId() {
        return "tapjoy";
    }

    /**
     * VIDEO and STATIC share the interstitial placement name; other types return null.
     */
    @Override
    public String getPlacementId(CreativeType type) {
        if (type.equals(CreativeType.VIDEO) || type.equals(CreativeType.STATIC)) {
            return interstitialPlacement;
        } else if (type.equals(CreativeType.INCENTIVIZED)) {
            return incentivizedPlacement;
        } else {
            return null;
        }
    }

    @Override
    public String getSdkVersion() {
        return Tapjoy.getVersion();
    }

    @Override
    public boolean isAdAvailable(FetchOptions fetchOptions) {
        FullscreenAdapter ad = getCachedAd(fetchOptions);

        return ad instanceof PmnAdResult && ((PmnAdResult) ad).pmnAd != null;
    }

    /**
     * A consent of -1 sends nothing; other values are passed as decimal strings, so 1 becomes "1".
     * Below SDK 11.12.2 consent is never forwarded and only a warning is logged.
     */
    @Override
    public void setGdprConsent(final int gdprConsent) {
        Logger.debug(String.format(Locale.ENGLISH, "Tapjoy SDK v%s called with gdprConsent = %s", Tapjoy.getVersion(), gdprConsent));

        if(gdprSupported == null) {
            gdprSupported = new AtomicBoolean(false);
            gdprSupported.set(Utils.isVersionAtLeast(Tapjoy.getVersion(), "11.12.2"));
        }

        if(gdprSupported.get()) {
            if(gdprConsent != -1) Tapjoy.setUserConsent(Integer.toString(gdprConsent));
        } else {
            Logger.warn(String.format(Locale.ENGLISH, "This version of TapJoy SDK - v%s - is not supporting GDPR yet.\nPlease update to 11.12.2+", Tapjoy.getVersion()));
        }
    }
}
