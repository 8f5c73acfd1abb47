package com.zallazo.sdk.plugin;

import com.zallazo.sdk.base.PluginFactory;

/**
 * Facade over the analytics plugin; without one it does nothing.
 */
public class OnlyAnalytics {
    private static OnlyAnalytics instance;
    private Object plugin;

    private OnlyAnalytics() {
    }

    public static OnlyAnalytics getInstance() {
        if (instance == null) {
            instance = new OnlyAnalytics();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(5);
    }
}
