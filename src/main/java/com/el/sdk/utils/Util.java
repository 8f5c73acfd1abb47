/*
 * Keeps one process-wide Context that callers set through setContext. Also reads this
 * application's manifest meta-data.
 */
package com.el.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Util {
    /**
     * Static, so it stays null until setContext runs. It then holds whatever Context was passed
     * for as long as the process lives.
     */
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * The application meta-data value for key as a string, or "" when it is missing.
     */
    public static String getMetadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Values go through String.valueOf, so a numeric or boolean entry comes back as its
            // text; an integer 5 gives "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("getMetadata " + key + " failed: " + e.getMessage());
        }
        return "";
    }
}
