package com.fyber.user;

import android.content.Context;

/** Stand-in for the Fyber SDK's user settings: keeps the GDPR consent. */
public class User {
    private static Boolean gdprConsent;

    public static void setGdprConsent(boolean consent, Context context) {
        gdprConsent = consent;
    }

    /** The consent last set, null if none was. */
    public static Boolean getGdprConsent() {
        return gdprConsent;
    }
}
