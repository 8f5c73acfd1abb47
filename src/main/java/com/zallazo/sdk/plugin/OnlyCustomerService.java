/*
 * init loads the type 14 plugin, or falls back to SimpleDefaultCustomer when none can be made. So
 * after init, servicePlugin is never null. Every later call is forwarded to it directly, not
 * through reflection.
 */
package com.zallazo.sdk.plugin;

import com.zallazo.sdk.ICustomerService;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.base.PluginFactory;
import com.zallazo.sdk.impl.SimpleDefaultCustomer;
import com.zallazo.sdk.log.Log;

/**
 * Facade over the customer service plugin. Every method returns quietly, or isSupport returns
 * false, until init() has set servicePlugin.
 */
public class OnlyCustomerService {
    private static OnlyCustomerService instance;
    private ICustomerService servicePlugin;

    private OnlyCustomerService() {
    }

    public static OnlyCustomerService getInstance() {
        if (instance == null) {
            instance = new OnlyCustomerService();
        }
        return instance;
    }

    public void init() {
        // A named class that doesn't implement ICustomerService throws ClassCastException here; it
        // does not fall back.
        servicePlugin = (ICustomerService) PluginFactory.getInstance().initPlugin(14);
        if (servicePlugin == null) {
            Log.d("OnlySDK", "CustomerService构造方法出错，进入simple模式");
            servicePlugin = new SimpleDefaultCustomer();
        }
        // Runs for the loaded plugin and for the fallback alike.
        servicePlugin.init();
    }

    public boolean isSupport(String method) {
        if (servicePlugin == null) return false;
        return servicePlugin.isSupportMethod(method);
    }

    public void openCustomerService(UserExtraData data) {
        if (servicePlugin == null) return;
        servicePlugin.openCustomerService(data);
    }

    public void logout() {
        if (servicePlugin == null) return;
        servicePlugin.logout();
    }
}
