/*
 * Finds resource ids by name in the app's own package and reports whether the screen is in
 * portrait.
 */
package com.el.sdk.utils;

import android.content.Context;

public class V_findUtils {

    public static int find_layout_id(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so a 0 result
        // means not found.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int find__id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * True when the screen is in portrait.
     */
    public static boolean Configuration(Context context) {
        return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
    }
}
