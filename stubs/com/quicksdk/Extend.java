/* Stand-in for the QuickSDK channel SDK (an outside sign-in and billing SDK that cannot be had): only the members the EL SDK calls. */
package com.quicksdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Extend {
    private static Extend instance;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    /** The application meta-data value for key, null when it or the context is missing. */
    public String getExtrasConfig(String key) {
        try {
            android.content.Context context = Sdk.getInstance().context;
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}
