package com.fyber.inneractive.sdk.d;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.i.b_2;
import com.fyber.inneractive.sdk.i.g;

/** Stand-in for the Inneractive SDK's unit loader: loads parsed content, offline and at once. */
public class a_2 {
    private final b_2 type;
    private g content;

    public a_2(b_2 type) {
        this.type = type;
    }

    /** Loads the content; VAST content with no media file has nothing to play and is no fill. */
    public void a(com.fyber.inneractive.sdk.config.i unitConfig, g content, a_3 callback) {
        if (type == b_2.RETURNED_ADTYPE_VAST && !content.markup.contains("<MediaFile")) {
            callback.b(InneractiveErrorCode.NO_FILL);
            return;
        }
        this.content = content;
        callback.c();
    }

    /** The loaded content. */
    public g c() {
        return content;
    }

    /** Told how a load ended: b on failure, c on success. */
    public interface a_3 {
        void b(InneractiveErrorCode errorCode);

        void c();
    }
}
