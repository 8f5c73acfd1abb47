/*
 * Listens for the two OAID broadcasts published by OaidSDKCore through one receiver that the
 * singleton creates. A status broadcast is only logged. An identifier broadcast triggers an
 * ad-info report to analytics and then unregisters the receiver through the application context.
 * The ad-log SDK is initialised after any broadcast, so initSdk can run more than once if several
 * arrive. register must come before unRegister, and failures in either are logged and swallowed.
 */
package com.zallazo.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.analytics.ODAgent;
import com.zallazo.sdk.plugin.OaidSDKCore;
import com.zallazo.sdk.plugin.OnlyAdLog;

public class OaidBroadReceiver {
    private static OaidBroadReceiver instance;
    /**
     * Created once in the constructor, so register and unRegister pass the same receiver instance,
     * which unregisterReceiver needs.
     */
    private BroadcastReceiver oaidReceiver;

    private OaidBroadReceiver() {
        oaidReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onOaidBroadcast(intent);
            }
        };
    }

    public static OaidBroadReceiver getInstance() {
        if (instance == null) {
            instance = new OaidBroadReceiver();
        }
        return instance;
    }

    public void register(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(OaidSDKCore.OAID_CODE_ACTION);
            filter.addAction(OaidSDKCore.OAID_ACTION);
            context.registerReceiver(oaidReceiver, filter);
            Log.e("oaid", "register");
        } catch (Exception e) {
            Log.e("oaid", e.toString());
            e.printStackTrace();
        }
    }

    public void unRegister(Context context) {
        try {
            context.unregisterReceiver(oaidReceiver);
            Log.e("oaid", "unRegister");
        } catch (Exception e) {
            Log.e("oaid", e.toString());
            e.printStackTrace();
        }
    }

    //处理获取oaid的广播
    private void onOaidBroadcast(Intent intent) {
        try {
            if (intent != null) {
                // Any action other than the code action is treated as the identifier broadcast,
                // because the filter admits only these two actions.
                if (intent.getAction().equals(OaidSDKCore.OAID_CODE_ACTION)) {
                    int msgCode = intent.getIntExtra(OaidSDKCore.MSG_CODE, 0);
                    String msg = intent.getStringExtra(OaidSDKCore.MSG);
                    Log.e("oaid", "oaidReceiver msgCode:" + msgCode + "--msg:" + msg);
                } else {
                    String oaid = intent.getStringExtra(OaidSDKCore.OAID);
                    String vaid = intent.getStringExtra(OaidSDKCore.VAID);
                    String aaid = intent.getStringExtra(OaidSDKCore.AAID);
                    // The oaid, vaid and aaid values are only logged. The analytics call takes no
                    // arguments.
                    ODAgent.getInstance().submitAdInfoOaid();
                    Log.e("oaid", "oaidReceiver oaid:" + oaid + "\n" + "vaid:" + vaid + "\n" + "aaid:" + aaid);
                    try {
                        // Unregistering after the first identifier broadcast stops further
                        // deliveries.
                        OaidBroadReceiver.getInstance().unRegister(OnlySDK.getInstance().getApplication());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This runs for status and identifier broadcasts alike. Its failure is caught on its
            // own and logged under the OnlySDK tag instead of the oaid one.
            try {
                OnlyAdLog.getInstance().initSdk();
            } catch (Exception e) {
                com.zallazo.sdk.log.Log.e("OnlySDK", e.toString());
            }
        } catch (Exception e) {
            Log.e("oaid", e.toString());
            e.printStackTrace();
        }
    }
}
