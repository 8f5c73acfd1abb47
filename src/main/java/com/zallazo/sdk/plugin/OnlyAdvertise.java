package com.zallazo.sdk.plugin;

import com.zallazo.sdk.base.PluginFactory;

/**
 * Facade over the advertising plugin; without one it does nothing.
 */
public class OnlyAdvertise {
    private static OnlyAdvertise instance;
    private Object plugin;

    private OnlyAdvertise() {
    }

    public static OnlyAdvertise getInstance() {
        if (instance == null) {
            instance = new OnlyAdvertise();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(8);
    }
}
