package com.fyber.inneractive.sdk.util;

import java.lang.ref.WeakReference;

/** Stand-in for the Inneractive SDK's reference helper. */
public final class o {

    /** Returns the referent, or null when the reference or its referent is gone. */
    public static <T> T a(WeakReference<T> reference) {
        return reference == null ? null : reference.get();
    }
}
