package com.heyzap.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.heyzap.inneractive.AdRequest;
import com.heyzap.internal.AdSdkContext;

/**
 * Stand-in for the mediation host SDK's Inneractive exchange response: the auction fields, and an
 * expiry that fires on the main looper after expirySeconds (none for 0) unless it is disposed.
 * The load TTL, refetch flag, context and request are the host's concern and are not kept.
 */
public abstract class ExchangeAdResponseInneractive extends ExchangeAdResponse {
    private final String markup;
    private final String auctionId;
    private final String extras;
    private final String score;
    private final Runnable expiry = new Runnable() {
        @Override
        public void run() {
            if (expiredListener != null) {
                expiredListener.onExchangeAdExpired(ExchangeAdResponseInneractive.this);
            }
        }
    };
    private Handler handler;
    private OnExchangeAdExpiredListener expiredListener;

    protected ExchangeAdResponseInneractive(AdSdkContext context, String markup, String auctionId,
                                            String extras, String score, long loadTtlSeconds,
                                            long expirySeconds, boolean refetchOnExpiry,
                                            AdRequest request) {
        this.markup = markup;
        this.auctionId = auctionId;
        this.extras = extras;
        this.score = score;
        if (expirySeconds > 0) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(expiry, expirySeconds * 1000L);
        }
    }

    public String getAdMarkup() {
        return markup;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getExtras() {
        return extras;
    }

    public String getScore() {
        return score;
    }

    public void setOnExchangeAdExpiredListener(OnExchangeAdExpiredListener listener) {
        expiredListener = listener;
    }

    /** The ad is used up: it no longer expires. */
    public void dispose() {
        if (handler != null) {
            handler.removeCallbacks(expiry);
        }
    }
}
