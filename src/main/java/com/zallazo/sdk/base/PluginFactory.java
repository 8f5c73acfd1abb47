package com.zallazo.sdk.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zallazo.sdk.SDKParams;
import com.zallazo.sdk.log.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Reads the SDK's config from assets and makes the plugins that the plugin config names for each
 * plugin type.
 */
public class PluginFactory {
    private static final String CONFIG_FILE = "developer_config.properties";
    private static final String PLUGIN_FILE = "plugin_config.properties";
    private static PluginFactory instance;
    private Properties plugins = new Properties();

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Reads the plugin config (plugin type = class name); without that file no plugin is named.
     */
    public void loadPluginInfo(Context context) {
        plugins = readAssets(context, PLUGIN_FILE);
    }

    public SDKParams getSDKParams(Context context) {
        return new SDKParams(readAssets(context, CONFIG_FILE));
    }

    /**
     * The application meta-data, an empty Bundle when there is none.
     */
    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (Exception e) {
            Log.e("OnlySDK", "get meta data failed", e);
        }
        return new Bundle();
    }

    /**
     * A new instance of the plugin class named for type, or null when none is named or it can't
     * be made.
     */
    public Object initPlugin(int type) {
        String className = plugins.getProperty(String.valueOf(type));
        if (className == null || className.trim().isEmpty()) {
            return null;
        }
        try {
            return Class.forName(className.trim()).newInstance();
        } catch (Exception e) {
            Log.e("OnlySDK", "init plugin " + type + " failed", e);
            return null;
        }
    }

    /**
     * Calls the plugin's public method of that name and argument count; nothing when the plugin is
     * null or has no such method.
     */
    public static Object invoke(Object plugin, String methodName, Object... args) {
        if (plugin == null) {
            return null;
        }
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(plugin, args);
                } catch (Exception e) {
                    Log.e("OnlySDK", "plugin call " + methodName + " failed", e);
                    return null;
                }
            }
        }
        return null;
    }

    private Properties readAssets(Context context, String file) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(file)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            Log.d("OnlySDK", "no " + file + " in assets");
        }
        return properties;
    }
}
