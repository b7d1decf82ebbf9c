package com.heyzap.common.models;

import com.heyzap.common.concurrency.SettableFuture;

/** Stand-in for the mediation host SDK's show result: one future per outcome of a shown ad. */
public class AdResult {
    public final SettableFuture<AdEvent> events = SettableFuture.create();
    public final SettableFuture<Boolean> dismissed = SettableFuture.create();
    public final SettableFuture<Boolean> completed = SettableFuture.create();
    public final SettableFuture<Boolean> clicked = SettableFuture.create();
}
