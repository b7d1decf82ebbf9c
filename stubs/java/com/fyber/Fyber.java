package com.fyber;

import android.content.Context;

/** Stand-in for the Fyber SDK's entry point: the start chain records its settings, offline. */
public class Fyber {
    public static final String RELEASE_VERSION_STRING = "8.22.0";
    /** The settings of the last start, null before one. */
    public static Settings settings;

    private final String appId;
    private String securityToken;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Context context) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public Settings start() {
        settings = new Settings(appId, securityToken);
        return settings;
    }

    /** What the SDK was started with. */
    public static class Settings {
        public final String appId;
        public final String securityToken;
        public boolean notifiesOnCompletion;
        public boolean notifiesOnReward;

        Settings(String appId, String securityToken) {
            this.appId = appId;
            this.securityToken = securityToken;
        }

        public Settings notifyUserOnCompletion(boolean notify) {
            notifiesOnCompletion = notify;
            return this;
        }

        public Settings notifyUserOnReward(boolean notify) {
            notifiesOnReward = notify;
            return this;
        }
    }
}
