package com.heyzap.inneractive;

import com.fyber.inneractive.sdk.config.i;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.i.g;

/** The content of a programmatic reply. Its ad is in the reply's "pmn" data, not in markup. */
final class PmnContent extends g {

    /** Always valid: there is no markup to check. */
    @Override
    public InneractiveErrorCode a(i unitConfig) {
        return null;
    }
}
