package com.heyzap.common.lifecycle;

import com.heyzap.common.concurrency.SettableFuture;

/** Stand-in for the mediation host SDK's display result: one future per outcome of a shown ad. */
public class AdResult {
    public final boolean banner;
    public final SettableFuture<AdEvent> events = SettableFuture.create();
    public final SettableFuture<Boolean> onClick = SettableFuture.create();
    public final SettableFuture<Boolean> onIncentivized = SettableFuture.create();
    public final SettableFuture<Boolean> onAudioFinished = SettableFuture.create();
    public final SettableFuture<Boolean> onDismiss = SettableFuture.create();
    public int timeout;

    public AdResult(boolean banner) {
        this.banner = banner;
    }
}
