package com.zallazo.sdk;

import android.content.Context;
import android.os.Bundle;

import com.zallazo.sdk.base.PluginFactory;

public class SDKTools {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * The application meta-data flag; a "true"/"false" string counts as well as a boolean.
     */
    public static boolean getMateDataBoolean(Context context, String key, boolean defaultValue) {
        Bundle metaData = PluginFactory.getInstance().getMetaData(context);
        if (!metaData.containsKey(key)) {
            return defaultValue;
        }
        return "true".equalsIgnoreCase(String.valueOf(metaData.get(key)));
    }

    /**
     * The application meta-data value as a string, null when absent.
     */
    public static String getMetaData(Context context, String key) {
        Object value = PluginFactory.getInstance().getMetaData(context).get(key);
        return value == null ? null : String.valueOf(value);
    }
}
