/*
 * Tests OnlyPlatform's main calls, one per test, against the OnlyTest server and fake dialogs.
 * Init needs two clicks and then the channel's init alert. The tests check its failure, retry,
 * permission and re-entry paths, where code 1 means success and 2 means channel failure. Login,
 * logout, hot reboot, exit and the channel extras are each followed through the result strings in
 * results and the server's request log.
 */
package com.zallazo.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.ProductQueryResult;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.base.IActivityCallback;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.OnlyTest;

public class OnlyPlatformTest extends OnlyTest {

    @Test
    public void initReportsTheDeviceAndSucceeds() {
        init();
        assertNotNull(latestRequest("/ufo/api/1001/user/device"));
        // A full init sends the device report and reports success exactly once.
        assertEquals(1, results.stream().filter(r -> r.equals("init 1")).count());
    }

    @Test
    public void channelInitFailureReportsCode2() {
        // Calls init directly instead of the helper, so the negative button on the channel's alert
        // can be pressed and give init 2.
        OnlyPlatform.getInstance().init(activity, listener);
        click("btn_ok");
        click("core_btn_ok");
        press(alert("BASE初始化测试"), DialogInterface.BUTTON_NEGATIVE);
        waitFor("init failure", () -> results.contains("init 2"));
    }

    @Test
    public void initFailingInAPluginCanBeTriedAgain() {
        // A proxy callback that throws in onCreate fails init with code 2. A second init must run
        // again instead of being blocked, which gives a second "init 2".
        OnlySDK.getInstance().setActivityCallback((IActivityCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IActivityCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCreate")) {
                        throw new IllegalStateException("plugin failed");
                    }
                    return null;
                }));
        OnlyPlatform.getInstance().init(activity, listener);
        click("btn_ok");
        click("core_btn_ok");
        waitFor("init failure", () -> results.contains("init 2"));
        OnlyPlatform.getInstance().init(activity, listener);
        waitFor("second try", () -> results.stream().filter("init 2"::equals).count() == 2);
    }

    @Test
    public void refusedOrUnansweredDeviceReportOffersARetry() {
        // A wrong app key and then a down server each leave the retry message without init 1. Each
        // retry needs the channel alert confirmed again, and only the third try, with the server
        // back, succeeds.
        server.onlyAppKey = "not_the_app_key";
        OnlyPlatform.getInstance().init(activity, listener);
        click("btn_ok");
        click("core_btn_ok");
        press(alert("BASE初始化测试"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("初始化失败，请重试！", text("only_core_message"));

        server.onlyAppKey = config.getProperty("ONLY_APPKEY");
        server.unavailable = true;
        click("only_core_positive");
        press(alert("BASE初始化测试"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("初始化失败，请重试！", text("only_core_message"));
        assertFalse(results.contains("init 1"));

        server.unavailable = false;
        click("only_core_positive");
        press(alert("BASE初始化测试"), DialogInterface.BUTTON_POSITIVE);
        waitFor("init after retry", () -> results.contains("init 1"));
    }

    @Test
    public void aRefusedPhonePermissionStillInitsJustOnce() {
        // With the phone permission refused, the denial still leads to the init alert. Idling six
        // seconds shows that no second init starts from a delayed path.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        OnlyPlatform.getInstance().init(activity, listener);
        click("btn_ok");
        click("core_btn_ok");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100002, asked.requestCode);
        activity.onRequestPermissionsResult(100002, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNotNull(alert("BASE初始化测试"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.AlertDialog).count());
    }

    @Test
    public void aSecondInitWhileOneRunsIsIgnored() {
        // The first init is still waiting on its dialogs, so a second call must add no dialog.
        OnlyPlatform.getInstance().init(activity, listener);
        int shown = ShadowDialog.getShownDialogs().size();
        OnlyPlatform.getInstance().init(activity, listener);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loginWithAPlayerIdGivesTheServersToken() {
        init();
        login("player7");
        // The server gives a positive user id and echoes the player id. OnlySDK must hold the same
        // token, and a distinct-id report follows.
        assertTrue(token.getUserID() > 0);
        assertEquals("player7", token.getSdkUserID());
        assertEquals(token.getUserID(), OnlySDK.getInstance().getUToken().getUserID());
        waitFor("distinct id report", () -> latestRequest("/ufo/api/1001/thinking/reportDistinctId") != null);
    }

    @Test
    public void emptyPlayerIdFailsAndCancelIsItsOwnResult() {
        init();
        OnlyPlatform.getInstance().login(activity);
        // An empty player id fails with login 5. Cancelling the login alert is reported separately
        // as result 6.
        enterPlayerId("");
        waitFor("login failure", () -> results.contains("login 5"));

        OnlyPlatform.getInstance().login(activity);
        press(alert("BASE登录测试"), DialogInterface.BUTTON_NEGATIVE);
        waitFor("cancel", () -> results.contains("result 6 login cancel"));
    }

    @Test
    public void refusedAuthShowsTheServersMessageAndLogsOut() {
        // A wrong demo key makes the server refuse the check. The SDK shows the refusal with a
        // log-in-again button, and that button logs out without a login ever reaching the game.
        server.demoAppKey = "another_demo_key";
        init();
        OnlyPlatform.getInstance().login(activity);
        enterPlayerId("player8");
        assertEquals("登录校验失败", text("only_core_message"));
        assertEquals("重新登录", text("only_core_positive"));
        click("only_core_positive");
        waitFor("logout", () -> results.contains("logout"));
        assertFalse(results.contains("login 4"));
    }

    @Test
    public void hotRebootReplaysTheLoginOnce() {
        init();
        login("player9");
        // Counts token requests first, so the test can show the replayed login reached the game
        // without a new one.
        int auths = (int) server.requests.stream().filter(r -> r.startsWith("/ufo/api/1001/user/token")).count();
        OnlyPlatform.getInstance().hotReboot();
        OnlyPlatform.getInstance().login(activity);
        waitFor("replayed login", () -> results.stream().filter(r -> r.equals("login 4")).count() == 2);
        assertEquals(auths, server.requests.stream().filter(r -> r.startsWith("/ufo/api/1001/user/token")).count());

        // The replay happens once. The next login asks through the alert again.
        OnlyPlatform.getInstance().login(activity);
        assertNotNull(alert("BASE登录测试"));
    }

    @Test
    public void logoutSwitchAccountAndAccountCentreReachTheChannel() {
        init();
        login("player10");
        OnlyPlatform.getInstance().logout();
        press(alert("BASE登出测试"), DialogInterface.BUTTON_POSITIVE);
        waitFor("logout result", () -> results.contains("result 8 logout success"));

        // Switching account and opening the account centre each reach the channel, seen as its
        // toast.
        OnlyPlatform.getInstance().switchAccount();
        waitFor("switch toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("切换帐号"));
        OnlyPlatform.getInstance().showAccountCenter();
        waitFor("centre toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("个人中心"));
    }

    @Test
    public void onlyASuccessfulLogoutLogsThePlayerOut() throws Exception {
        // Reports are on, so the online timer shows whether the player is still logged in.
        server.reportStatus = 1;
        init();
        login("player11");
        OnlyPlatform.getInstance().logout();
        // A failed logout gives result 9 but no logout, and reporting goes on: one report after 61
        // seconds.
        press(alert("BASE登出测试"), DialogInterface.BUTTON_NEGATIVE);
        waitFor("logout fail", () -> results.contains("result 9 logout fail"));
        assertFalse(results.contains("logout"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("report", () -> reports() == 1);

        OnlyPlatform.getInstance().logout();
        press(alert("BASE登出测试"), DialogInterface.BUTTON_POSITIVE);
        waitFor("logout", () -> results.contains("result 8 logout success"));
        // After a successful logout the logout entry comes before result 8. No further report
        // arrives in the next 121 seconds, so the count stays at one.
        assertTrue(results.indexOf("logout") >= 0 && results.indexOf("logout") < results.indexOf("result 8 logout success"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        Thread.sleep(200);
        assertEquals(1, reports());
    }

    @Test
    public void exitShowsTheChannelsExitDialog() {
        init();
        // The channel shows its own exit dialog, and the game's exit callback must not run until
        // the player answers.
        OnlyPlatform.getInstance().exitSDK(() -> results.add("game exit"));
        assertTrue(alert("确定要退出么").isShowing());
        assertFalse(results.contains("game exit"));
    }

    @Test
    public void reviewsAndCustomerServiceReachTheirDefaults() {
        init();
        OnlyPlatform.getInstance().openStoreReview();
        waitFor("store review", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("打开商店评分"));
        OnlyPlatform.getInstance().openFacebookFans();
        waitFor("fans", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("粉丝小组"));
        OnlyPlatform.getInstance().openFacebookPage();
        waitFor("page", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Facebook主页"));
        OnlyPlatform.getInstance().openFacebookShare();
        waitFor("share", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Facebook分享"));
        // Each extra opens the channel's default, which only toasts its name. Customer service
        // accepts an empty UserExtraData.
        OnlyPlatform.getInstance().openCustomerService(new UserExtraData());
        waitFor("service", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("客服"));
    }

    @Test
    public void productQueryReachesTheChannelAndResultsReachTheGame() {
        init();
        OnlyPlatform.getInstance().queryProducts(activity);
        waitFor("query", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("查询商品"));
        // A product result list passed to OnlySDK reaches the game at once as "products" with the
        // list size, here 1.
        OnlySDK.getInstance().onProductQueryResult(Collections.singletonList(new ProductQueryResult()));
        assertTrue(results.contains("products 1"));
    }
}
