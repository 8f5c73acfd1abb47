/*
 * Forwards each application lifecycle step to the OnlySDK singleton, after the framework's own
 * handling, together with this application and the step's argument.
 */
package com.zallazo.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The game's Application extends this, so that OnlySDK and its application proxies see every
 * application call.
 */
public class OnlyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so that the base context is attached before OnlySDK receives it.
        super.attachBaseContext(base);
        OnlySDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OnlySDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OnlySDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on real devices, so OnlySDK's onTerminate should not
        // be relied on for cleanup.
        OnlySDK.getInstance().onTerminate();
    }
}
