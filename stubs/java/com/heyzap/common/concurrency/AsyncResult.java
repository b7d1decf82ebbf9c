package com.heyzap.common.concurrency;

/** Stand-in for the mediation host SDK's asynchronous result: a settable future. */
public class AsyncResult<V> extends SettableFuture<V> {

    public static <V> AsyncResult<V> create() {
        return new AsyncResult<>();
    }
}
