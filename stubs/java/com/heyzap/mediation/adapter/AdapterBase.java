package com.heyzap.mediation.adapter;

import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.models.AdRequest;
import com.heyzap.common.models.AdResult;
import com.heyzap.common.models.AdShowOptions;
import com.heyzap.common.models.FetchError;
import com.heyzap.internal.Constants;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.request.AdRequestArgs;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the mediation host SDK's plug-in base: holds what the host gives a plug-in, and
 * runs its initialize, start and fetch.
 */
public abstract class AdapterBase {
    protected AdapterConfig config;
    protected AdContext adContext;
    protected ScheduledExecutorService executor;
    protected Executor mainExecutor;
    private String status;

    /** Gives the plug-in its configuration, a context and the executors, before initialize. */
    public void configure(AdapterConfig config, AdContext adContext, ScheduledExecutorService executor,
                          Executor mainExecutor) {
        this.config = config;
        this.adContext = adContext;
        this.executor = executor;
        this.mainExecutor = mainExecutor;
    }

    public void start() {
        onStart();
    }

    public SettableFuture<FetchResult> fetch(AdRequest request) {
        return fetchAd(request);
    }

    public String getStatus() {
        return status;
    }

    protected void setStatus(String status) {
        Logger.debug(getName() + " - status: " + status);
        this.status = status;
    }

    public abstract void initialize();

    protected abstract void onStart();

    protected abstract SettableFuture<FetchResult> fetchAd(AdRequest request);

    public abstract List<String> getRequiredPermissions();

    public abstract List<String> getRequiredActivities();

    public abstract EnumSet<Constants.AdUnit> getAdUnitsFor(Constants.CreativeType creativeType);

    public abstract Boolean isSdkPresent();

    public abstract String getSdkVersion();

    public abstract EnumSet<Constants.AdUnit> getSupportedAdUnits();

    public abstract EnumSet<Constants.AdUnit> getConfiguredAdUnits();

    public abstract void setGdprConsent(int gdprConsent);

    public abstract String getName();

    public abstract String getNetworkId();

    public abstract boolean isCachingSupported();

    /** A fetch's outcome: the ad to show, or the error. */
    public static class FetchResult {
        public final FullscreenAdapter ad;
        public final FetchError error;

        public FetchResult(FullscreenAdapter ad) {
            this.ad = ad;
            this.error = null;
        }

        public FetchResult(FetchError error) {
            this.ad = null;
            this.error = error;
        }
    }

    /** A fetched fullscreen ad. */
    public interface FullscreenAdapter {
        AdResult show(AdRequestArgs options, AdContext adContext, AdShowOptions showOptions);

        void setListener(FullscreenAdListener listener);

        /** Listener that the host may give a fetched ad. */
        interface FullscreenAdListener {
        }
    }
}
