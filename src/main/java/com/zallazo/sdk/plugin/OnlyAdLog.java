/*
 * Lazily creates one instance that holds the plugin made for type 9. Each method forwards to
 * PluginFactory.invoke, which matches the plugin's method by name and argument count only. While
 * the plugin is null, every call returns without doing anything.
 */
package com.zallazo.sdk.plugin;

import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.base.PluginFactory;

/**
 * Facade over the ad log plugin. Without one it does nothing.
 */
public class OnlyAdLog {
    private static OnlyAdLog instance;
    private Object plugin;

    private OnlyAdLog() {
    }

    public static OnlyAdLog getInstance() {
        if (instance == null) {
            instance = new OnlyAdLog();
        }
        return instance;
    }

    /**
     * Must run after PluginFactory.loadPluginInfo; before that no class is named, so plugin stays
     * null.
     */
    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(9);
    }

    public void initSdk() {
        PluginFactory.invoke(plugin, "initSdk");
    }

    public void register(String userId, String channelId, boolean isNewUser, String accountChannelId, boolean success) {
        // The boolean arguments are boxed to Boolean by the varargs. A plugin with two
        // five-argument register methods gets whichever one getMethods lists first.
        PluginFactory.invoke(plugin, "register", userId, channelId, isNewUser, accountChannelId, success);
    }

    public void createOrder(PayParams data) {
        PluginFactory.invoke(plugin, "createOrder", data);
    }

    public void pay(PayParams data, boolean success) {
        PluginFactory.invoke(plugin, "pay", data, success);
    }

    public void onPause() {
        PluginFactory.invoke(plugin, "onPause");
    }

    public void onResume() {
        PluginFactory.invoke(plugin, "onResume");
    }

    public void onDestroy() {
        PluginFactory.invoke(plugin, "onDestroy");
    }
}
