package com.zallazo.sdk.plugin;

import com.zallazo.sdk.base.PluginFactory;

/**
 * Facade over the share plugin; without one it does nothing.
 */
public class OnlyShare {
    private static OnlyShare instance;
    private Object plugin;

    private OnlyShare() {
    }

    public static OnlyShare getInstance() {
        if (instance == null) {
            instance = new OnlyShare();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(4);
    }
}
