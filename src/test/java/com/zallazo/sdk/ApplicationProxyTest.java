/*
 * Checks that the application's lifecycle calls reach the proxy listeners named in the manifest
 * meta-data, in order. The proxy list names SdkProxyApp with a leading dot, then an empty entry,
 * then a class that does not exist. GameApp is named separately as the game application. Each
 * listener call appends to calls, so one list shows who was called and when.
 */
package com.zallazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.HuLuWaApplication;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

public class ApplicationProxyTest extends AppTest {
    /**
     * Static so that listeners built from their class names can reach it. It is cleared just
     * before the calls under test.
     */
    static final List<String> calls = new ArrayList<>();

    public static class SdkProxyApp implements IApplicationListener {
        public void onProxyCreate() {
            calls.add("sdk create");
        }

        public void onProxyAttachBaseContext(Context base) {
            calls.add("sdk attach");
        }

        public void onProxyConfigurationChanged(Configuration config) {
            calls.add("sdk config");
        }

        public void onProxyTerminate() {
            calls.add("sdk terminate");
        }
    }

    public static class GameApp extends SdkProxyApp {
        @Override
        public void onProxyCreate() {
            calls.add("game create");
        }
    }

    @Test
    public void namedProxiesGetTheApplicationsCalls() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("ONLY_APPLICATION_PROXY_NAME", ".ApplicationProxyTest$SdkProxyApp,,com.example.Missing");
        meta.putString("ONLY_GAME_APPLICATION", GameApp.class.getName());
        calls.clear();

        OnlySDK.getInstance().onAppAttachBaseContext(app, app);
        HuLuWaApplication game = (HuLuWaApplication) app;
        game.onCreate();
        game.onConfigurationChanged(new Configuration());
        game.onTerminate();
        // Each event appears twice, once from SdkProxyApp and once from GameApp's inherited
        // method. The exception is create, where GameApp's override writes "game create". The
        // empty and missing names add no entries.
        assertEquals(List.of("sdk attach", "sdk attach", "sdk create", "game create", "sdk config", "sdk config",
                "sdk terminate", "sdk terminate"), calls);
    }
}
