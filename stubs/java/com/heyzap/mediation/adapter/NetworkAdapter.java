package com.heyzap.mediation.adapter;

import android.app.Activity;

import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.common.lifecycle.AdResult;
import com.heyzap.common.lifecycle.AdShowOptions;
import com.heyzap.common.lifecycle.FetchOptions;
import com.heyzap.common.lifecycle.StartStatus;
import com.heyzap.internal.Constants;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.request.DisplayRequest;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the mediation host SDK's plug-in base: the state a network adapter reads and the
 * calls a host makes to run it (init with configuration and activity, start, fetch).
 */
public abstract class NetworkAdapter {
    protected final ContextReference contextRef = new ContextReference();
    protected final SettableFuture<StartStatus> listener = SettableFuture.create();
    protected final AtomicBoolean started = new AtomicBoolean();
    protected AdapterConfig configuration;
    /** Seconds a fetch may take. */
    protected long timeout = 30;

    /** Hands the plug-in its configuration and activity, then lets it read the configuration. */
    public void init(AdapterConfig configuration, Activity activity) throws AdapterConfig.ConfigurationError {
        this.configuration = configuration;
        this.contextRef.activity = activity;
        onInit();
    }

    /** Starts the plug-in once; the future reports when it has started. */
    public SettableFuture<StartStatus> start() {
        if (started.compareAndSet(false, true)) {
            onStart();
            if (!startsAsynchronously()) {
                listener.set(StartStatus.STARTED);
            }
        }
        return listener;
    }

    public SettableFuture<FetchResult> fetchAd(FetchOptions options) {
        return fetch(options);
    }

    protected void notifyEvent(String event) {
        Logger.debug(getCanonicalName() + " event: " + event);
    }

    protected abstract void onInit() throws AdapterConfig.ConfigurationError;

    protected abstract void onStart();

    protected abstract boolean startsAsynchronously();

    protected abstract SettableFuture<FetchResult> fetch(FetchOptions options);

    public abstract EnumSet<Constants.AdUnit> getConfiguredAdUnits();

    public abstract EnumSet<Constants.AdUnit> getPossibleAdUnits();

    public abstract EnumSet<Constants.AdUnit> getAdUnitsForCreativeType(Constants.CreativeType creativeType);

    public abstract List<String> getPermissions();

    public abstract List<String> getActivities();

    public abstract Boolean isSdkAvailable();

    public abstract String getMarketingName();

    public abstract String getMarketingVersion();

    public abstract String getCanonicalName();

    public abstract boolean isBuiltIn();

    public abstract void setGdprConsent(int consent);

    /** The activity the host runs the plug-in with. */
    public static class ContextReference {
        public Activity activity;
    }

    /** A fetched ad, ready to show. */
    public static class FetchResult {
        public final FullscreenAdapter adapter;

        public FetchResult(FullscreenAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /** Shows a fetched fullscreen ad. */
    public interface FullscreenAdapter {
        AdResult show(DisplayRequest request, AdContext context, AdShowOptions options);

        void setListener(FullscreenAdListener listener);

        /** Listener for a fullscreen ad. */
        interface FullscreenAdListener {
        }
    }
}
