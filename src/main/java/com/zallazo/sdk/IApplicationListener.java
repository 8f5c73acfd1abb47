package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy named in the ONLY_APPLICATION_PROXY_NAME or ONLY_GAME_APPLICATION
 * meta-data. It needs a public no-argument constructor.
 */
public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);

    void onProxyTerminate();
}
