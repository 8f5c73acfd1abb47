/*
 * Sets up the state every test relies on. startServer builds one BackendServer for the whole JVM
 * run, using the port and keys in the app's developer_config.properties. Before each test it
 * resets the server's settings and request log to fixed defaults. After each test, resetStatics
 * uses reflection to clear the listed SDK singletons and flags, so the next test initialises them
 * again. waitFor is the polling loop the subclasses use to wait for work posted to the main looper
 * or finished on other threads.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests: the back-end stand-in on the port the SDK's config names, and a fresh SDK
 * state for every test (the SDKs keep their state in statics, which outlive a Robolectric test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so the HTTP server stays bound across tests; building a second one on the same port
     * would fail to bind.
     */
    protected static BackendServer server;
    protected static Properties config;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            config = new Properties();
            try (FileInputStream in = new FileInputStream("src/main/assets/developer_config.properties")) {
                config.load(in);
            }
            int port = Integer.parseInt(config.getProperty("ONLY_SERVER_URL").replaceAll(".*:(\\d+).*", "$1"));
            server = new BackendServer(port, config.getProperty("ONLY_APPKEY"), config.getProperty("DEMO_APPKEY"), "el_demo_app_key");
        }
        // Reassigned before every test because tests change these fields and the server outlives
        // them. Clearing requests makes request counts cover only the current test.
        server.onlyAppKey = config.getProperty("ONLY_APPKEY");
        server.demoAppKey = config.getProperty("DEMO_APPKEY");
        server.elAppKey = "el_demo_app_key";
        server.shadowType = 0;
        server.reportStatus = 0;
        server.realNameRequired = false;
        server.minorForbid = 1;
        server.channelPaySwitch = 1;
        server.updateFile = null;
        server.updateType = 2;
        server.unavailable = false;
        server.requests.clear();
    }

    @After
    public void resetStatics() throws Exception {
        // Each listed class must declare a static field named instance. A missing class or field
        // throws here and fails the teardown.
        String[] singletons = {
                "com.zallazo.sdk.OnlySDK", "com.zallazo.sdk.platform.OnlyPlatform", "com.zallazo.sdk.plugin.OnlyUser",
                "com.zallazo.sdk.plugin.OnlyReview", "com.zallazo.sdk.plugin.OnlyPay", "com.zallazo.sdk.plugin.OnlyPush",
                "com.zallazo.sdk.plugin.OnlyRealName", "com.zallazo.sdk.plugin.OnlyForbid", "com.zallazo.sdk.plugin.OnlyCustomerService",
                "com.zallazo.sdk.analytics.ODAgent", "com.zallazo.sdk.analytics.ODManager", "com.zallazo.sdk.utils.OaidBroadReceiver",
                "com.zallazo.sdk.download.OnlyDownLoadHelper", "com.zallazo.sdk.utils.PrivateDialogUtil",
                "com.zallazo.sdk.utils.PermissionDialogUtil", "com.zallazo.sdk.utils.PermissionRequestFactory",
                "com.zallazo.sdk.base.PluginFactory", "com.zallazo.sdk.online.OnlineTimeReport",
                "com.el.sdk.management.ElManager", "com.el.sdk.mainchl.SDKManagementImpl", "com.el.sdk.schlimpl.SDKSCHLImpl",
                "com.el.sdk.view.SDKWEBPayView", "com.quicksdk.QuickSDK"};
        for (String name : singletons) {
            set(name, "instance", null);
        }
        set("com.zallazo.sdk.online.OnlineTimeReport", "handler", null);
        set("com.zallazo.sdk.online.OnlineTimeReport", "isPlaying", new AtomicBoolean(false));
        set("com.zallazo.sdk.online.OnlineTimeReport", "pause", new AtomicBoolean(false));
        set("com.zallazo.sdk.analytics.ODManager", "isSubmit", false);
        set("com.zallazo.sdk.utils.XGUtils", "XSwitch", 0);
        set("com.zallazo.sdk.plugin.OaidSDKCore", "isSubmitAdInfo", false);
        set("com.el.sdk.mainchl.SDKManagementImpl", "isInit", false);
        set("com.ixvitro.sdk.SdkProxy", "sdkInterface", null);
        ((java.util.Map<?, ?>) get("android.support.v4.content.FileProvider", "sCache")).clear();
        // This instance is not cleared. Instead, the object getInstance returns has its init field
        // set back to false.
        Object basic = Class.forName("com.zallazo.sdk.impl.OnlySDKBasic").getMethod("getInstance").invoke(null);
        Field init = basic.getClass().getDeclaredField("init");
        init.setAccessible(true);
        init.set(basic, false);
    }

    private static Object get(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Works only on static fields, since the target is null. setAccessible lets it write private
     * fields.
     */
    private static void set(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock deadline, ten seconds from the call.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass runs the tasks already due on the main looper, then checks the condition.
            // Callbacks that background threads post get delivered between the 10 ms sleeps.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails only after a check made past the deadline. A condition that is already true
            // returns after one idle pass, which OnlyTest's helpers use just to flush the looper.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
