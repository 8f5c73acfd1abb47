/*
 * Fills OaidSDKCore's static oaid and aaid fields, then broadcasts them with whatever vaid
 * OaidSDKCore already holds. The oaid comes from calling getOaid on plugin 16 and the aaid from
 * GUtils.getDeviceID. Receivers read the three ids from the intent extras.
 */
package com.zallazo.sdk.plugin;

import android.content.Intent;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.base.PluginFactory;
import com.zallazo.sdk.utils.GUtils;

/**
 * Gathers the device's advertising ids after init and broadcasts them (OaidBroadReceiver sends
 * them to the server).
 */
public class OnlyOaid {
    private static OnlyOaid instance;

    private OnlyOaid() {
    }

    public static OnlyOaid getInstance() {
        if (instance == null) {
            instance = new OnlyOaid();
        }
        return instance;
    }

    public void init() {
        Object plugin = PluginFactory.getInstance().initPlugin(16);
        Object ids = PluginFactory.invoke(plugin, "getOaid");
        // A null result becomes "", so the oaid extra is a string rather than null.
        OaidSDKCore.oaid = ids == null ? "" : String.valueOf(ids);
        // This is ANDROID_ID, or the id GUtils stores in preferences when the device gives none.
        OaidSDKCore.aaid = GUtils.getDeviceID(OnlySDK.getInstance().getApplication());
        Intent intent = new Intent(OaidSDKCore.OAID_ACTION);
        // Naming the package limits delivery to this app's own receivers, so other installed apps
        // never get the ids.
        intent.setPackage(OnlySDK.getInstance().getApplication().getPackageName());
        intent.putExtra(OaidSDKCore.OAID, OaidSDKCore.oaid);
        intent.putExtra(OaidSDKCore.VAID, OaidSDKCore.vaid);
        intent.putExtra(OaidSDKCore.AAID, OaidSDKCore.aaid);
        OnlySDK.getInstance().getApplication().sendBroadcast(intent);
    }
}
