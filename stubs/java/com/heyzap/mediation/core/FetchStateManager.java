package com.heyzap.mediation.core;

import com.heyzap.common.model.AdResult;
import com.heyzap.common.model.FetchFailure;
import com.heyzap.common.model.FetchOptions;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.request.AdRequestArgs;

/** Stand-in for the mediation host SDK's fetch state types: a fetch's result and its ad. */
public final class FetchStateManager {

    /** The outcome of one fetch: either a fullscreen ad or a failure. */
    public static class FetchResult {
        public final FullscreenAdapter adapter;
        public final FetchFailure failure;

        public FetchResult(FullscreenAdapter adapter) {
            this.adapter = adapter;
            this.failure = null;
        }

        public FetchResult(FetchFailure failure) {
            this.adapter = null;
            this.failure = failure;
        }
    }

    /** A fetched fullscreen ad that the host can show. */
    public interface FullscreenAdapter {
        void setListener(FullscreenAdListener listener);

        AdResult show(AdRequestArgs request, AdContext context, FetchOptions options);

        /** Receives a fetched ad's changes. */
        interface FullscreenAdListener {
        }
    }
}
