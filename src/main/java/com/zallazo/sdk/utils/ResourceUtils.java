package com.zallazo.sdk.utils;

import android.content.Context;

/**
 * Finds the app's resources by name, written as "R.type.name".
 */
public class ResourceUtils {

    /**
     * The id of the resource, 0 when there is none.
     */
    public static int getResourceID(Context context, String name) {
        String[] parts = name.split("\\.");
        if (parts.length != 3) {
            return 0;
        }
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(getResourceID(context, name));
    }
}
