package com.zallazo.sdk.plugin;

import com.zallazo.sdk.base.PluginFactory;

/**
 * Facade over the download plugin; without one it does nothing.
 */
public class OnlyDownload {
    private static OnlyDownload instance;
    private Object plugin;

    private OnlyDownload() {
    }

    public static OnlyDownload getInstance() {
        if (instance == null) {
            instance = new OnlyDownload();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(6);
    }
}
