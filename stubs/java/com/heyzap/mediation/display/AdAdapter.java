package com.heyzap.mediation.display;

import com.heyzap.common.model.AdResult;
import com.heyzap.common.model.AdShowOptions;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.request.AdRequestArgs;

/** Stand-in for the mediation host SDK's display adapter types. */
public interface AdAdapter {

    /** A loaded fullscreen ad that the host can show. */
    interface FullscreenAdapter {
        void setListener(FullscreenAdListener listener);

        AdResult show(AdRequestArgs request, AdContext context, AdShowOptions options);

        interface FullscreenAdListener {
            void onAvailabilityChanged(boolean available);
        }
    }
}
