/*
 * Logs, for one exchange reply, that its markup has been turned into content. It listens under two
 * interfaces, and both callbacks end in the same log line, which gives the network and the
 * markup's length rather than the markup.
 */
package com.heyzap.inneractive;

import com.fyber.inneractive.sdk.c.h.a_2;
import com.fyber.inneractive.sdk.i.e;
import com.heyzap.internal.Logger;

/** The content loader's listener for one reply: logs when the reply's markup is parsed. */
final class ContentReadyHandler implements e, InneractiveAdResponseHandler.ContentReadyListener {
    private final InneractiveAdResponseHandler handler;
    private final String markup;

    ContentReadyHandler(InneractiveAdResponseHandler handler, String markup) {
        this.handler = handler;
        this.markup = markup;
    }

    @Override
    public void a(a_2 content) {
        // Forwards to onContentReady, so a callback through either interface logs the same line.
        onContentReady(content);
    }

    @Override
    public void onContentReady(a_2 content) {
        Logger.debug("IA Exchange response handler: " + handler.network + " content ready, "
                + markup.length() + " characters of markup");
    }
}
