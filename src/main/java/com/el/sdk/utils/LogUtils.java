/*
 * Sends debug messages to logcat under Constants.LOG_TAG.
 */
package com.el.sdk.utils;

import android.util.Log;

import com.el.sdk.constant.Constants;

public class LogUtils {
    public static void log(String msg) {
        // The "" + concatenation turns a null msg into the text "null".
        Log.d(Constants.LOG_TAG, "" + msg);
    }
}
