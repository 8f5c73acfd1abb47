/*
 * Holds one plugin made for type 7 and forwards each call by method name through
 * PluginFactory.invoke. Before init, or with no plugin named, every call does nothing.
 */
package com.zallazo.sdk.plugin;

import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.base.PluginFactory;

/**
 * Facade over the ad tracking plugin: registrations, logins and payments. Without one it does nothing.
 */
public class OnlyAdTrack {
    private static OnlyAdTrack instance;
    private Object plugin;

    private OnlyAdTrack() {
    }

    public static OnlyAdTrack getInstance() {
        if (instance == null) {
            instance = new OnlyAdTrack();
        }
        return instance;
    }

    public void init() {
        // Each call makes a new instance and replaces the previous plugin.
        plugin = PluginFactory.getInstance().initPlugin(7);
    }

    public void reg(String userId) {
        PluginFactory.invoke(plugin, "reg", userId);
    }

    public void login(String userId) {
        PluginFactory.invoke(plugin, "login", userId);
    }

    public void pay(PayParams data) {
        PluginFactory.invoke(plugin, "pay", data);
    }
}
