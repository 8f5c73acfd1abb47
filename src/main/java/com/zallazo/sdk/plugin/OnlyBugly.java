package com.zallazo.sdk.plugin;

import com.zallazo.sdk.base.PluginFactory;

/**
 * Facade over the crash report plugin; without one it does nothing.
 */
public class OnlyBugly {
    private static OnlyBugly instance;
    private Object plugin;

    private OnlyBugly() {
    }

    public static OnlyBugly getInstance() {
        if (instance == null) {
            instance = new OnlyBugly();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(12);
    }
}
