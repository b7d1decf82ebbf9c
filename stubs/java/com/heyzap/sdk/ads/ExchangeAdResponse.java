package com.heyzap.sdk.ads;

/** Stand-in for the mediation host SDK's ad exchange response: the base of every won auction. */
public abstract class ExchangeAdResponse {

    public interface OnExchangeAdExpiredListener {
        void onExchangeAdExpired(ExchangeAdResponse response);
    }
}
