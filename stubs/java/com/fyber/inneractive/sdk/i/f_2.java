package com.fyber.inneractive.sdk.i;

/** Stand-in for the Inneractive SDK's VAST content loader: the markup must be a VAST document. */
public class f_2 extends c_2 {
    /** Whether wrapper documents are followed over the network; offline they never are. */
    public boolean c = true;

    @Override
    protected void a(String markup, com.fyber.inneractive.sdk.config.i unitConfig) throws Exception {
        if (!markup.trim().startsWith("<VAST")) {
            throw new Exception("Not a VAST document");
        }
        super.a(markup, unitConfig);
    }
}
