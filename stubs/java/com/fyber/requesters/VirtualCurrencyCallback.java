package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

/** Stand-in for the Fyber SDK's virtual currency callback. */
public interface VirtualCurrencyCallback {
    void onSuccess(VirtualCurrencyResponse response);

    void onError(VirtualCurrencyErrorResponse errorResponse);

    void onRequestError(RequestError requestError);
}
