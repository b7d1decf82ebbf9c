package com.heyzap.mediation;

import android.content.Context;

/** Stand-in for the mediation host SDK's display context: the context an ad is shown from. */
public class AdContext {
    public final Context context;

    public AdContext(Context context) {
        this.context = context;
    }
}
