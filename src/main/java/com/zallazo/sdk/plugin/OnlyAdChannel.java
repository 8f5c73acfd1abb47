package com.zallazo.sdk.plugin;

import com.zallazo.sdk.base.PluginFactory;

/**
 * Facade over the ad channel plugin; without one it does nothing.
 */
public class OnlyAdChannel {
    private static OnlyAdChannel instance;
    private Object plugin;

    private OnlyAdChannel() {
    }

    public static OnlyAdChannel getInstance() {
        if (instance == null) {
            instance = new OnlyAdChannel();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(15);
    }
}
