package com.zallazo.sdk;

import java.util.Properties;

/**
 * The SDK's settings from its config file in assets.
 */
public class SDKParams {
    private final Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * The trimmed value, or null when the key is absent.
     */
    public String getString(String key) {
        String value = configs.getProperty(key);
        return value == null ? null : value.trim();
    }

    /**
     * The value as an int, 0 when it is absent or not a number.
     */
    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
