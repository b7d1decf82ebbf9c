package com.heyzap.internal;

/** Stand-in for the mediation host SDK's helpers that the plug-ins call. */
public final class Utils {

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    public static boolean isVersionAtLeast(String version, String minimum) {
        String[] have = version.split("\\.");
        String[] need = minimum.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i].replaceAll("\\D.*", "")) : 0;
            int b = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return true;
    }
}
