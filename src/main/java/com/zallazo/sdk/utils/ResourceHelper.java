/*
 * Both methods pass the name unchanged to ResourceUtils.getResourceID, so they return the same id,
 * 0 when the name is malformed or not found.
 */
package com.zallazo.sdk.utils;

import android.content.Context;

/**
 * Resource lookups by "R.type.name", as ResourceUtils gives them.
 */
public class ResourceHelper {

    public static int getIdentifier(Context context, String name) {
        return ResourceUtils.getResourceID(context, name);
    }

    public static int getStyleableResource(Context context, String name) {
        return ResourceUtils.getResourceID(context, name);
    }
}
