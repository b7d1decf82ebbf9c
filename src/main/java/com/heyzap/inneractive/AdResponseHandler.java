package com.heyzap.inneractive;

import com.heyzap.common.concurrency.SettableFuture;
import com.heyzap.internal.AdSdkContext;
import com.heyzap.internal.Constants.CreativeType;

import java.util.EnumSet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one exchange reply. parseResponse turns it into T or a failure; either completes result
 * and hands this handler to the downstream future.
 */
public abstract class AdResponseHandler<T> {
    /** The response, or the failure: an AdLoadException, UnsupportedAdTypeException or JSONException. */
    public final SettableFuture<T> result = SettableFuture.create();
    final SettableFuture<AdResponseHandler<T>> downstream;
    final AdSdkContext context;
    final EnumSet<CreativeType> allowedAdTypes;
    final String network;
    final AdRequest request;

    protected AdResponseHandler(SettableFuture<AdResponseHandler<T>> downstream, AdSdkContext context,
                                EnumSet<CreativeType> allowedAdTypes, String network, AdRequest request) {
        this.downstream = downstream;
        this.context = context;
        this.allowedAdTypes = allowedAdTypes;
        this.network = network;
        this.request = request;
    }

    /** Takes the exchange reply's headers and JSON body. A missing required key fails the result. */
    public final void onResponse(Header[] headers, JSONObject body) {
        ResponseCallback<T> callback = new ResponseCallback<T>() {
            @Override
            public void onSuccess(T response) {
                result.set(response);
                downstream.set(AdResponseHandler.this);
            }

            @Override
            public void onFailure(Exception error) {
                result.setException(error);
                downstream.set(AdResponseHandler.this);
            }
        };
        try {
            parseResponse(headers, body, allowedAdTypes, callback);
        } catch (JSONException e) {
            callback.onFailure(e);
        }
    }

    protected abstract void parseResponse(Header[] headers, JSONObject response,
                                          EnumSet<CreativeType> allowedAdTypes,
                                          ResponseCallback<T> callback) throws JSONException;

    /** Reports how parsing or loading a reply ended. */
    public interface ResponseCallback<T> {
        void onSuccess(T response);

        void onFailure(Exception error);
    }

    /** A reply whose ad could not be loaded, with the auction it came from. */
    public static class AdLoadException extends Exception {
        public final String id;
        public final AdRequest request;
        public final String markup;
        public final String auctionId;
        public final String extras;

        public AdLoadException(String id, AdRequest request, String markup, String auctionId,
                               String extras, String message) {
            super(message);
            this.id = id;
            this.request = request;
            this.markup = markup;
            this.auctionId = auctionId;
            this.extras = extras;
        }
    }
}
