package com.zallazo.sdk.plugin;

import com.zallazo.sdk.base.PluginFactory;
import com.zallazo.sdk.verify.OToken;
import com.zallazo.sdk.verify.OnlyProxy;

import java.util.concurrent.Executors;

/**
 * Facade over the push plugin. After a login the plugin's push service name and registration id
 * are reported to the server; without a plugin nothing is.
 */
public class OnlyPush {
    private static OnlyPush instance;
    private Object plugin;

    private OnlyPush() {
    }

    public static OnlyPush getInstance() {
        if (instance == null) {
            instance = new OnlyPush();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(3);
    }

    public void reportPsp(final OToken token) {
        final Object psp = PluginFactory.invoke(plugin, "getPsp");
        final Object regId = PluginFactory.invoke(plugin, "getRegId");
        if (psp == null || regId == null) {
            return;
        }
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                OnlyProxy.reportPsp(String.valueOf(psp), String.valueOf(regId), token);
            }
        });
    }
}
