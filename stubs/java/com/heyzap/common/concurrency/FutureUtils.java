package com.heyzap.common.concurrency;

import java.util.concurrent.TimeUnit;

/** Stand-in for the mediation host SDK's future helpers. */
public final class FutureUtils {

    /** Completes {@code to} as {@code from} completes, or with a timeout after the given seconds. */
    public static <V> void bind(SettableFuture<V> from, SettableFuture<V> to, long timeoutSeconds) {
        from.whenComplete((value, error) -> {
            if (error == null) {
                to.set(value);
            } else {
                to.setException(error);
            }
        });
        to.orTimeout(timeoutSeconds, TimeUnit.SECONDS);
    }
}
