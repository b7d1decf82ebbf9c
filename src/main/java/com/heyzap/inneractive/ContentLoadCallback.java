/*
 * Turns the unit loader's two outcomes into the task's ResponseCallback: a load error becomes an
 * AdLoadException carrying the task's auction id, markup and extras, and success becomes an
 * ExchangeAdResponseInneractiveUnitController built from the task's stored fields, the handler's
 * request parameters and the unit loader's result.
 */
package com.heyzap.inneractive;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.f.a_2;
import com.heyzap.inneractive.AdResponseHandler.AdLoadException;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractiveUnitController;

final class ContentLoadCallback implements com.fyber.inneractive.sdk.d.a_2.a_3 {
    final ContentLoadTask task;

    ContentLoadCallback(ContentLoadTask task) {
        this.task = task;
    }

    @Override
    public final void b(InneractiveErrorCode inneractiveErrorCode) {
        task.callback.onFailure(new AdLoadException(task.auctionId,
                task.handler.request, task.markup, task.auctionId, task.extras,
                String.format("Failed to load the ad - %s", inneractiveErrorCode)));
    }

    @Override
    public final void c() {
        // The timeout value is read as minutes and passed on as seconds, so the default "30" gives
        // 1800; a non-numeric or missing value (parseInt throws NumberFormatException on null too)
        // gives 0.
        int timeoutMinutes;
        try {
            timeoutMinutes = Integer.parseInt(task.handler.requestParams.get(a_2.AD_TIMEOUT.s));
        } catch (NumberFormatException e) {
            timeoutMinutes = 0;
        }
        task.callback.onSuccess(new ExchangeAdResponseInneractiveUnitController(
                task.handler.context, task.markup, task.auctionId, task.extras, task.score,
                task.loadTtlSeconds, timeoutMinutes * 60, task.refetchOnExpiry, task.handler.request,
                task.handler.unitLoader.c()));
    }
}
