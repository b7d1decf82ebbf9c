package com.heyzap.common.concurrency;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Stand-in for the mediation host SDK's settable future: a CompletableFuture under the names the
 * plug-ins call.
 */
public class SettableFuture<V> extends CompletableFuture<V> {

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }

    /** Runs the listener on the executor once the future is done, at once if it is already. */
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
