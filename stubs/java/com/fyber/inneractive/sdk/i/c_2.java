package com.fyber.inneractive.sdk.i;

/**
 * Stand-in for the Inneractive SDK's content loader: parses markup into content (this base takes
 * MRAID markup as it is) and tells its listener once the content is parsed.
 */
public class c_2 {
    public g a;
    private e listener;

    public void a(e listener) {
        this.listener = listener;
    }

    public g a(String markup) throws Exception {
        b();
        a(markup, null);
        if (listener != null) {
            listener.a(a);
        }
        return a;
    }

    /** Makes empty content. */
    protected g a() {
        return new g();
    }

    /** Parses the markup into the content. */
    protected void a(String markup, com.fyber.inneractive.sdk.config.i unitConfig) throws Exception {
        a.markup = markup;
    }

    /** Starts fresh content. */
    protected void b() {
        a = a();
    }
}
