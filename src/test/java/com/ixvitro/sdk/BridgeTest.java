/*
 * Calls SdkProxy's static entry points, the ones the game script uses, and reads the results the
 * bridge prints to System.out, such as "initDone 0 ". capture swaps in a buffer before each test.
 * release restores the real stream and echoes what was captured so it stays visible. Platform
 * dialogs are found by title and pressed through the OnlyTest helpers.
 */
package com.ixvitro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testing.OnlyTest;

public class BridgeTest extends OnlyTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void capture() {
        out = System.out;
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void release() {
        System.setOut(out);
        out.print(printed);
    }

    private boolean printed(String line) {
        return printed.toString().contains(line);
    }

    /**
     * The order matters. Init needs two button clicks and its alert. Login needs a player id.
     * Charge takes a JSON order and role info takes a JSON role. Logout goes through
     * sdk_extendFunc_function by method name and prints both "restart 0 " and "result 8".
     */
    @Test
    public void theGamesCallsDriveThePlatformAndResultsComeBack() {
        SdkProxy.sdk_init_function();
        click("btn_ok");
        click("core_btn_ok");
        press(alert("BASE初始化测试"), DialogInterface.BUTTON_POSITIVE);
        waitFor("initDone", () -> printed("initDone 0 "));

        SdkProxy.sdk_openLogin_function();
        enterPlayerId("luaplayer");
        waitFor("loginDone", () -> printed("loginDone 4 {\"userId\":"));

        SdkProxy.sdk_openCharge_function("{\"orderId\":\"cp-9\",\"productId\":\"gems\",\"productName\":\"gems\",\"price\":100}");
        press(alert("BASE支付测试"), DialogInterface.BUTTON_POSITIVE);
        waitFor("chargeDone", () -> printed("chargeDone 10 pay succ"));

        SdkProxy.sdk_setRoleInfor_function("{\"dataType\":2,\"roleId\":\"r9\",\"roleName\":\"lua hero\"}");
        assertTrue(alert("提交数据接口调用").isShowing());
        waitFor("stat", () -> latestRequest("/ufo/api/1001/user/stat") != null);

        SdkProxy.sdk_extendFunc_function("{\"method\":\"logout\"}");
        press(alert("BASE登出测试"), DialogInterface.BUTTON_POSITIVE);
        waitFor("restart", () -> printed("restart 0 ") && printed("result 8 logout success"));
    }

    @Test
    public void withNothingRegisteredTheCallsDoNothing() {
        // Passing null clears the registered interface. The flag then reads DEFAULT, init and
        // login send nothing, and nothing is printed at all.
        SdkProxy.getInstance().initSdkInterface(null);
        assertEquals("DEFAULT", SdkProxy.sdk_getFlag_function());
        SdkProxy.sdk_init_function();
        SdkProxy.sdk_openLogin_function();
        waitFor("idle", () -> true);
        assertTrue(server.requests.isEmpty());
        assertEquals("", printed.toString());
    }
}
