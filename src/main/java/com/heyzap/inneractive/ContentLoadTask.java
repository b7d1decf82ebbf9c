/*
 * Carries everything parsed from one auction response so the unit load can run on the handler's
 * executor. Its run method starts the load, and the ContentLoadCallback it creates reads these
 * fields back to build the success or failure result.
 */
package com.heyzap.inneractive;

import com.fyber.inneractive.sdk.i.g;
import com.heyzap.inneractive.AdResponseHandler.ResponseCallback;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;

final class ContentLoadTask implements Runnable {
    final String markup;
    final InneractiveAdResponseHandler handler;
    final g content;
    final ResponseCallback<ExchangeAdResponseInneractive> callback;
    final String auctionId;
    final String extras;
    final String score;
    final long loadTtlSeconds;
    final boolean refetchOnExpiry;

    ContentLoadTask(InneractiveAdResponseHandler handler, g content,
                    ResponseCallback<ExchangeAdResponseInneractive> callback, String markup,
                    String auctionId, String extras, String score,
                    long loadTtlSeconds,
                    boolean refetchOnExpiry) {
        this.handler = handler;
        this.content = content;
        this.callback = callback;
        this.markup = markup;
        this.auctionId = auctionId;
        this.extras = extras;
        this.score = score;
        this.loadTtlSeconds = loadTtlSeconds;
        this.refetchOnExpiry = refetchOnExpiry;
    }

    /**
     * The handler assigns unitLoader before submitting this task, so the loader is set by the time
     * run executes; the callback receives this task to reach the auction fields.
     */
    @Override
    public final void run() {
        handler.unitLoader.a(null, content,
                new ContentLoadCallback(this));
    }
}
