package com.heyzap.common.concurrency;

import java.util.concurrent.Executor;

/** Stand-in for the mediation host SDK's completion: a held slot, freed by complete(). */
public class Completion {
    final SettableFuture<Void> done = SettableFuture.create();

    public void complete() {
        done.set(null);
    }

    /** Completes this once the future is done, on the executor. */
    public void completeWhenDone(SettableFuture<?> future, Executor executor) {
        future.addListener(this::complete, executor);
    }
}
