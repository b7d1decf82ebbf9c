package com.heyzap.common.model;

import com.heyzap.common.concurrency.SettableFuture;

/** Stand-in for the mediation host SDK's display result: one future per outcome of a shown ad. */
public class AdResult {
    public final boolean banner;
    public final SettableFuture<AdEvent> showEvent = SettableFuture.create();
    public final SettableFuture<Boolean> incentiveResult = SettableFuture.create();
    public final SettableFuture<Boolean> closeResult = SettableFuture.create();
    public final SettableFuture<Boolean> finishResult = SettableFuture.create();
    public final SettableFuture<Boolean> clickFuture = SettableFuture.create();
    public final SettableFuture<Boolean> dismissFuture = SettableFuture.create();
    public final SettableFuture<Boolean> incentiveResultFuture = SettableFuture.create();
    public final SettableFuture<Boolean> incentiveDoneFuture = SettableFuture.create();
    public final SettableFuture<AdEvent> showEventFuture = SettableFuture.create();

    public AdResult() {
        this(false);
    }

    public AdResult(boolean banner) {
        this.banner = banner;
    }
}
