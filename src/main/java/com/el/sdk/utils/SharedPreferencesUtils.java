/*
 * Reads and writes single strings in a named private preferences file. A missing key reads as "".
 * Writes use commit, which blocks until the value is stored.
 */
package com.el.sdk.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
