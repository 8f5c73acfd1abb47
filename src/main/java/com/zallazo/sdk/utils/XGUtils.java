package com.zallazo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallazo.sdk.base.PluginFactory;

/**
 * The SDK's stored values, in the "only_sdk" preferences file.
 */
public class XGUtils {
    private static final String FILE = "only_sdk";

    /**
     * The device reply's shadowType: 1 sends a login on to the account login screen.
     */
    public static int XSwitch = 0;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, "" when none.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    /**
     * The stored value, 0 when none.
     */
    public static int getInteger(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putInteger(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * The application meta-data value as an int, 0 when absent or not a number.
     */
    public static int getMateDataInt(Context context, String key) {
        Object value = PluginFactory.getInstance().getMetaData(context).get(key);
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
