package com.heyzap.mediation.adapter;

import java.util.Map;

/**
 * Stand-in for the mediation host SDK's network configuration: the key/value settings that the
 * host hands a plug-in.
 */
public class AdapterConfig {
    private final Map<String, String> values;

    public AdapterConfig(Map<String, String> values) {
        this.values = values;
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        return values.get(key);
    }

    public boolean hasValue(String key) {
        return values.get(key) != null;
    }

    public static class ConfigurationError extends Exception {
        public ConfigurationError(String message) {
            super(message);
        }
    }
}
