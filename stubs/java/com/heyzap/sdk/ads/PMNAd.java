package com.heyzap.sdk.ads;

import com.fyber.inneractive.sdk.i.g;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the mediation host SDK's programmatic ad: the auction's "pmn" data and content. */
public class PMNAd {
    public final JSONObject data;
    public final g content;

    private PMNAd(JSONObject data, g content) {
        this.data = data;
        this.content = content;
    }

    /** Throws JSONException when the data is not a JSON object. */
    public static PMNAd fromPmnDataResponse(String data, g content) throws JSONException {
        return new PMNAd(new JSONObject(data), content);
    }
}
