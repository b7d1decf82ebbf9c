/*
 * Plain holders for the offer wall show option, the currency callback and its success and error
 * values, with no behaviour of their own.
 */
package com.heyzap.sdk.ads;

/** Stand-in for the mediation host SDK's offer wall types that the plug-ins use. */
public class OfferWall {

    public static class OfferWallOptions {
        public boolean closeOnRedirect;
    }

    /** Receives the answer to a virtual currency request. */
    public interface VirtualCurrencyCallback {
        void onSuccess(VirtualCurrencyResponse response);

        void onError(VirtualCurrencyErrorResponse errorResponse);
    }

    public static class VirtualCurrencyResponse {
        public final String latestTransactionId;
        public final String currencyId;
        public final String currencyName;
        public final double deltaOfCoins;

        public VirtualCurrencyResponse(String latestTransactionId, String currencyId, String currencyName,
                                       double deltaOfCoins) {
            this.latestTransactionId = latestTransactionId;
            this.currencyId = currencyId;
            this.currencyName = currencyName;
            this.deltaOfCoins = deltaOfCoins;
        }
    }

    public static class VirtualCurrencyErrorResponse {
        public final ErrorType errorType;
        public final String errorCode;
        public final String errorMessage;

        public VirtualCurrencyErrorResponse(ErrorType errorType, String errorCode, String errorMessage) {
            this.errorType = errorType;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public enum ErrorType {
            ERROR_INVALID_RESPONSE, ERROR_INVALID_RESPONSE_SIGNATURE, SERVER_RETURNED_ERROR, ERROR_OTHER,
            ERROR_BAD_REQUEST
        }
    }
}
