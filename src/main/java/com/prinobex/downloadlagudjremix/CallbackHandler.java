/*
 * Carries a fetched string from a UrlFetcher's worker thread to its listener, packed in the
 * message bundle under the key "message".
 */
package com.prinobex.downloadlagudjremix;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
    final UrlFetcher owner;

    CallbackHandler(UrlFetcher urlFetcher) {
        this.owner = urlFetcher;
    }

    @Override
    public void handleMessage(Message msg) {
        String message = msg.getData().getString("message");
        this.owner.listener.onResult(message);
    }
}
