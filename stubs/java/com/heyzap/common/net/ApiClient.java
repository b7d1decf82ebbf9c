package com.heyzap.common.net;

import android.content.Context;

import com.heyzap.internal.Logger;

import java.util.Map;

/** Stand-in for the mediation host SDK's HTTP client: logs each post and answers it, offline. */
public final class ApiClient {

    public static void post(Context context, String url, Map<String, String> params,
                            ResponseHandler handler) {
        Logger.debug("POST " + url + " " + params);
        handler.onSuccess(200, "");
    }

    /** Told how a post ended. */
    public interface ResponseHandler {
        void onSuccess(int statusCode, String body);

        void onFailure(int statusCode, Throwable error);
    }
}
