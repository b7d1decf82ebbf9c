package com.heyzap.mediation.bidding;

import android.app.Activity;

import com.heyzap.common.concurrency.AsyncResult;
import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.model.FetchOptions;
import com.heyzap.common.model.FetchRequest;
import com.heyzap.common.model.StartupResult;
import com.heyzap.internal.Constants.AdUnit;
import com.heyzap.internal.Constants.CreativeType;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdapterConfig;
import com.heyzap.mediation.core.FetchStateManager;
import com.heyzap.mediation.core.NetworkAdapter;
import com.heyzap.sdk.ads.ExchangeAdResponseProgrammatic;
import com.heyzap.sdk.ads.PMNAd;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the mediation host SDK's base of bidding plug-ins: the state the host hands a
 * plug-in and the few calls it runs it with (setUp, start, fetch, getCachedAd). Reports go to the
 * log.
 */
public abstract class BiddingAdapter {
    protected ExecutorService executorService;
    protected final ContextReference contextReference = new ContextReference();
    protected final SettableFuture<StartupResult> startFuture = SettableFuture.create();
    protected AdapterConfig configuration;

    /** Programmatic responses that won an auction, by creative type; the host puts them here. */
    public final Map<CreativeType, ExchangeAdResponseProgrammatic> programmaticResponses =
            new EnumMap<>(CreativeType.class);
    private final Map<CreativeType, AsyncResult<FetchStateManager.FetchResult>> fetches =
            new ConcurrentHashMap<>();

    /** The activity the plug-in runs on, with listeners told when the host changes it. */
    public static final class ContextReference {
        public volatile Activity activity;
        private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

        public void addActivityListener(Runnable listener, Executor executor) {
            listeners.add(() -> executor.execute(listener));
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    /** Hands the plug-in its configuration, activity and executor. */
    public void setUp(AdapterConfig configuration, Activity activity, ExecutorService executorService) {
        this.configuration = configuration;
        this.executorService = executorService;
        contextReference.setActivity(activity);
    }

    /** Initializes the plug-in; the returned future completes when its network has started. */
    public SettableFuture<StartupResult> start() throws NetworkAdapter.SetupException {
        initialize();
        return startFuture;
    }

    /** Fetches an ad for the options' creative type and keeps the result for getCachedAd. */
    public AsyncResult<FetchStateManager.FetchResult> fetch(FetchOptions options) {
        AsyncResult<FetchStateManager.FetchResult> result =
                fetchAd(new FetchRequest(options.creativeType));
        fetches.put(options.creativeType, result);
        return result;
    }

    /** The ad of a finished, successful fetch for the options' creative type, else null. */
    public FetchStateManager.FullscreenAdapter getCachedAd(FetchOptions options) {
        AsyncResult<FetchStateManager.FetchResult> result = fetches.get(options.creativeType);
        FetchStateManager.FetchResult done = result == null ? null : result.getNow(null);
        return done == null ? null : done.adapter;
    }

    /** No bid price by default. */
    public Double getPrice(FetchOptions options) {
        return null;
    }

    /** A fetch that yielded no ad is unfilled. */
    protected boolean isUnfilled(FetchStateManager.FullscreenAdapter adResult) {
        return adResult == null;
    }

    protected void logEvent(String event) {
        Logger.debug(getName() + ": " + event);
    }

    protected void reportImpression(ExchangeAdResponseProgrammatic ad) {
        Logger.debug(getName() + ": impression of " + ad);
    }

    public static void reportShow(String placementId, PMNAd content, boolean shown) {
        Logger.debug("show " + placementId + " " + content + ": " + shown);
    }

    public static void reportFetchResult(String placementId, PMNAd content, boolean filled) {
        Logger.debug("fetch " + placementId + " " + content + ": " + filled);
    }

    public static void reportFetchFailure(String placementId, PMNAd content, String message) {
        Logger.debug("fetch failure " + placementId + " " + content + ": " + message);
    }

    protected abstract boolean supportsPmnAds();

    public abstract String getName();

    public abstract EnumSet<AdUnit> getSupportedAdUnits();

    public abstract EnumSet<AdUnit> getConfiguredAdUnits();

    public abstract EnumSet<AdUnit> getAdUnitsFor(CreativeType creativeType);

    public abstract List<String> getRequiredActivities();

    public abstract List<String> getRequiredPermissions();

    protected abstract AsyncResult<FetchStateManager.FetchResult> fetchAd(FetchRequest fetchRequest);

    protected abstract void initialize() throws NetworkAdapter.SetupException;

    protected abstract void onDestroy();

    public abstract AdCreative createCreative(CreativeType type);

    public abstract boolean isCachingSupported();

    protected abstract boolean isAdReady(FetchOptions options);

    public abstract Boolean isSdkPresent();

    public abstract String getNetworkId();

    public abstract String getPlacementId(CreativeType type);

    public abstract String getSdkVersion();

    public abstract boolean isAdAvailable(FetchOptions fetchOptions);

    public abstract void setGdprConsent(int enabled);
}
