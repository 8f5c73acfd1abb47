/*
 * Most lookups catch their own failures and answer with a default ("", "NONE" or an empty
 * PackageInfo) instead of throwing, so request code can put the results straight into params.
 * getDeviceID keeps one generated id per install in XGUtils preferences when ANDROID_ID is
 * missing. getAdDevicesInfo only reports what OnlyOaid.init has put into OaidSDKCore; before that
 * call it reports whatever OaidSDKCore starts with.
 */
package com.zallazo.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.plugin.OaidSDKCore;

import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Device facts for the SDK's server requests.
 */
public class GUtils {

    /**
     * The device's ANDROID_ID, or an id made once and stored when the device gives none.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null or empty on some devices, and then the stored fallback is used.
        if (id != null && !id.isEmpty()) {
            return id;
        }
        // XGUtils.getString answers "" for a missing key, so isEmpty alone tells whether an id was
        // stored before.
        id = XGUtils.getString(context, "ONLY_DEVICE_ID");
        if (id.isEmpty()) {
            // This is a random UUID without its four hyphens, which leaves 32 hex characters. It
            // is stored, so later calls return the same id until the app's data is cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            XGUtils.putString(context, "ONLY_DEVICE_ID", id);
        }
        return id;
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The screen size in pixels as "width×height".
     */
    public static String getScreenDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1080 by 1920 gives "1080×1920", with the multiplication sign. Rotating the
        // screen swaps the two numbers.
        return metrics.widthPixels + "×" + metrics.heightPixels;
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String GetNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            // Any connected type other than Wi-Fi, such as Ethernet, reads as "MOBILE".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        } catch (Exception e) {
            return "NONE";
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // In the empty object versionName is null and versionCode 0, so callers get defaults
            // instead of an exception.
            return new PackageInfo();
        }
    }

    /**
     * The advertising ids OaidSDKCore holds, as JSON.
     */
    public static String getAdDevicesInfo(Context context) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("oaid", OaidSDKCore.oaid);
            obj.put("vaid", OaidSDKCore.vaid);
            obj.put("aaid", OaidSDKCore.aaid);
            obj.put("model", Build.MODEL);
        } catch (Exception e) {
            // A failed put keeps the fields added before it, and the JSON is still returned.
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Adds the fields every request carries: package name, OS version and SDK version.
     */
    public static TreeMap<String, String> getBaseParams(TreeMap<String, String> params, Context context) {
        // The given map is changed in place and returned, and any existing keys with these names
        // are overwritten.
        params.put("packageName", context.getPackageName());
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("sdkVersion", OnlySDK.getInstance().getSDKVersionCode());
        return params;
    }
}
