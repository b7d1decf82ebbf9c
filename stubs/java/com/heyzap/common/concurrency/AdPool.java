package com.heyzap.common.concurrency;

import java.util.concurrent.Executor;

/**
 * Stand-in for the mediation host SDK's ad pool: hands out one Completion at a time. The next
 * acquire completes, on the executor, when the Completion held before it is completed.
 */
public class AdPool {
    private final Executor executor;
    private SettableFuture<Void> released = SettableFuture.create();

    public AdPool(Executor executor) {
        this.executor = executor;
        released.set(null);
    }

    public synchronized SettableFuture<Completion> acquire() {
        final SettableFuture<Completion> slot = SettableFuture.create();
        final Completion completion = new Completion();
        SettableFuture<Void> previous = released;
        released = completion.done;
        if (previous.isDone()) {
            slot.set(completion);
        } else {
            previous.addListener(() -> slot.set(completion), executor);
        }
        return slot;
    }
}
