/*
 * Static methods pass through to android.util.Log while one shared flag is set. init sets the flag
 * and destory clears it.
 */
package com.zallazo.sdk.log;

import android.content.Context;

/**
 * The SDK's log, over android.util.Log. Lines are written between init and destory.
 */
public class Log {
    /**
     * Starts true, so lines are written even before init.
     */
    private static boolean enable = true;

    /**
     * The context isn't read; init only turns output back on.
     */
    public static void init(Context context) {
        enable = true;
    }

    public static void destory() {
        enable = false;
    }

    public static void d(String tag, String msg) {
        // Adding "" turns a null msg into the text "null", which android.util.Log would reject.
        if (enable) android.util.Log.d(tag, "" + msg);
    }

    public static void i(String tag, String msg) {
        if (enable) android.util.Log.i(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        if (enable) android.util.Log.e(tag, "" + msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        if (enable) android.util.Log.e(tag, "" + msg, e);
    }
}
