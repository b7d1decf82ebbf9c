package com.heyzap.common.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for the mediation host SDK's future helpers. */
public final class Futures {

    /** A future of all the values, set on the executor once every future is done, or failed. */
    public static <V> SettableFuture<List<V>> allAsList(final List<SettableFuture<V>> futures, final Executor executor) {
        final SettableFuture<List<V>> all = SettableFuture.create();
        CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).whenComplete((ignored, error) ->
                executor.execute(() -> {
                    if (error != null) {
                        all.setException(error);
                        return;
                    }
                    List<V> values = new ArrayList<>();
                    for (SettableFuture<V> future : futures) {
                        values.add(future.join());
                    }
                    all.set(values);
                }));
        return all;
    }

    /** The future's value if it is done with one, else the default; never waits. */
    public static <V> V getOrDefault(SettableFuture<V> future, V defaultValue) {
        try {
            V value = future.getNow(null);
            return value != null ? value : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Copies the outcome of one future to another, on the executor. */
    public static <V> void forward(SettableFuture<V> from, final SettableFuture<V> to, final Executor executor) {
        from.whenComplete((value, error) -> executor.execute(() -> {
            if (error != null) {
                to.setException(error);
            } else {
                to.set(value);
            }
        }));
    }
}
