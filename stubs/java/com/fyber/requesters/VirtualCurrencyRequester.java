package com.fyber.requesters;

import android.content.Context;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

/**
 * Stand-in for the Fyber SDK's virtual currency requester: answers at once, offline, with ten
 * coins. A host may set the next request's answer to an error response or a request error instead.
 */
public class VirtualCurrencyRequester {
    /** When set, the next request answers with this error response. */
    public static VirtualCurrencyErrorResponse errorResponse;
    /** When set, the next request fails with this error. */
    public static RequestError error;

    private final VirtualCurrencyCallback callback;
    private String currencyId = "coins";

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    public VirtualCurrencyRequester forCurrencyId(String currencyId) {
        this.currencyId = currencyId;
        return this;
    }

    public void request(Context context) {
        VirtualCurrencyErrorResponse response = errorResponse;
        RequestError failure = error;
        errorResponse = null;
        error = null;
        if (failure != null) {
            callback.onRequestError(failure);
        } else if (response != null) {
            callback.onError(response);
        } else {
            callback.onSuccess(new VirtualCurrencyResponse("transaction-1", currencyId, "Coins", 10));
        }
    }
}
