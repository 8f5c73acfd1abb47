/*
 * Drives the ElManager singleton under Robolectric against the test server from AppTest. Every
 * game callback is recorded as a string in results, so each test can wait on it and match it
 * exactly. setUp points both Constants addresses at the server before each test. The helpers
 * follow the call order the manager needs: init, then login, then a role report before a pay opens
 * its web page. Tests flip server switches such as unavailable, elAppKey and channelPaySwitch
 * mid-test to send the manager down its failure paths, and payPage finds the web pay fragment by
 * its tag.
 */
package com.el.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.el.sdk.application.Eapplicition;
import com.el.sdk.bean.CpuserDao;
import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.constant.Constants;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.management.ElManager;
import com.el.sdk.utils.SharedPreferencesUtils;
import com.el.sdk.utils.V_findUtils;
import com.el.sdk.view.SDKWEBPayView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

@Config(application = Eapplicition.class)
public class ElManagerTest extends AppTest {
    /**
     * A copy-on-write list, like the volatile user below, lets the checks inside waitFor see
     * values written on another thread. Each entry is the callback name followed by its numbers,
     * so a pay with state 0 and empty data is stored as "pay 0 " with a trailing space.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Only the login callback sets this. login() waits until it is non-null, so code after login()
     * can read the uid and token from it.
     */
    private volatile CpuserDao user;
    private Activity activity;

    /**
     * The interface the manager reports to. Login keeps the user object, and every other callback
     * appends a string such as "init 0" or "role 0".
     */
    private final SDKDockingInterface game = new SDKDockingInterface() {
        public void sdk_initOnSuccess(int state) {
            results.add("init " + state);
        }

        public void sdk_loginOnSuccess(CpuserDao userDao) {
            user = userDao;
        }

        public void sdk_loginoutOnsuccess(int state) {
            results.add("logout " + state);
        }

        public void sdk_payOnsuccess(int state, String data, String msg) {
            results.add("pay " + state + " " + data);
        }

        public void sdk_releOnsuccess(int state) {
            results.add("role " + state);
        }
    };

    @Before
    public void setUp() {
        // Both addresses go to the local test server. debugInitUsesTheDebugAddress then breaks
        // BASE_UIR alone, to show that a debug init relies on BASE_DUGUIL.
        Constants.BASE_UIR = server.baseUrl();
        Constants.BASE_DUGUIL = server.baseUrl();
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * A non-debug init. These tests treat state 0 as success and state 1 as failure.
     */
    private void init() {
        ElManager.getInstance().SDKinit(activity, false, game);
        waitFor("init", () -> results.contains("init 0"));
    }

    /**
     * Login must come after init; callsBeforeInitOnlyToast shows that without init it only toasts.
     */
    private void login() {
        ElManager.getInstance().SDKlogin(activity);
        waitFor("login", () -> user != null);
    }

    /**
     * A fixed role on server s1. The pay bean below uses the same role and server ids.
     */
    private SdkRoleBean role() {
        SdkRoleBean role = new SdkRoleBean();
        role.setRole_id("r1");
        role.setRole_name("hero");
        role.setRole_level(10);
        role.setServer_id("s1");
        role.setSname("server 1");
        role.setType(2);
        return role;
    }

    private SDKpayBean payBean() {
        SDKpayBean pay = new SDKpayBean();
        pay.setRole_id("r1");
        pay.setServer_id("s1");
        pay.setCp_order_no("cp-1");
        pay.setProduct_id("1001");
        pay.setProduct_num("1");
        pay.setProduct_name("gems");
        pay.setMoney("6");
        return pay;
    }

    /**
     * The happy path. The uid must carry the el_ prefix, and the token must also be kept in the
     * "user" preferences under "token". The role report must then send that token as a query
     * parameter.
     */
    @Test
    public void initLoginRoleAndLogout() {
        init();
        login();
        assertTrue(user.getUid().startsWith("el_"));
        assertEquals(user.getToken(), SharedPreferencesUtils.getString(activity, "user", "token"));

        ElManager.getInstance().SDKupRoleInfo(activity, role());
        waitFor("role report", () -> results.contains("role 0"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/character/report") && r.contains("token=" + user.getToken())));

        ElManager.getInstance().SDKloguot(activity);
        waitFor("logout", () -> results.contains("logout 0"));
    }

    @Test
    public void initFailsWhenTheServerRefusesTheAppKeyOrIsDown() {
        // A wrong app key, and later a down server, both answer init with state 1. The second wait
        // counts two "init 1" entries because the list still holds the first one.
        server.elAppKey = "another_key";
        ElManager.getInstance().SDKinit(activity, false, game);
        waitFor("init result", () -> results.contains("init 1"));

        server.unavailable = true;
        ElManager.getInstance().SDKinit(activity, false, game);
        waitFor("init result when down", () -> results.stream().filter("init 1"::equals).count() == 2);
    }

    @Test
    public void roleAndPayAreAnsweredWhenTheServerFailsThem() {
        init();
        login();
        // With the server down, the role report still answers state 0 and the pay answers state 0
        // with empty data, so the game is never left waiting.
        server.unavailable = true;
        ElManager.getInstance().SDKupRoleInfo(activity, role());
        waitFor("role result", () -> results.contains("role 0"));
        ElManager.getInstance().SDKpay(activity, payBean());
        waitFor("pay failure", () -> results.contains("pay 0 "));

        server.unavailable = false;
        // A stale token saved where the manager reads it gets the order refused, which shows up as
        // a second "pay 0 ".
        SharedPreferencesUtils.setString(activity, "user", "token", "expired");
        ElManager.getInstance().SDKpay(activity, payBean());
        waitFor("refused order", () -> results.stream().filter("pay 0 "::equals).count() == 2);
    }

    @Test
    public void debugInitUsesTheDebugAddress() {
        // Port 1 on localhost cannot serve the request, so init succeeds only because debug mode
        // uses the other address.
        Constants.BASE_UIR = "http://127.0.0.1:1";
        ElManager.getInstance().SDKinit(activity, true, game);
        waitFor("init", () -> results.contains("init 0"));
    }

    @Test
    public void callsBeforeInitOnlyToast() {
        ElManager.getInstance().SDKlogin(activity);
        // The toast asks the player to initialize first, and server.requests stays empty, so no
        // request was sent.
        assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
    }

    /** The web pay page that is showing, if one is. */
    private SDKWEBPayView payPage() {
        return (SDKWEBPayView) activity.getFragmentManager().findFragmentByTag("TurntableView");
    }

    /**
     * The page appears only after init, login and a role report. payBeforeARoleReportPaysNothing
     * shows that without the role report no page opens.
     */
    private SDKWEBPayView openPayPage() {
        init();
        login();
        ElManager.getInstance().SDKupRoleInfo(activity, role());
        waitFor("role report", () -> results.contains("role 0"));
        ElManager.getInstance().SDKpay(activity, payBean());
        waitFor("pay page", () -> payPage() != null);
        return payPage();
    }

    @Test
    public void webPayOpensTheOrderPageAndClosesOnItsButton() {
        SDKWEBPayView view = openPayPage();
        WebView web = view.getView().findViewById(V_findUtils.find__id(activity, "pay_webview"));
        String url = shadowOf(web).getLastLoadedUrl();
        // The page loads the server's /pay/h5 with an order_no beginning "EL", and the close
        // button removes the fragment.
        assertTrue(url, url.startsWith(server.baseUrl() + "/pay/h5?order_no=EL"));
        view.getView().findViewById(V_findUtils.find__id(activity, "el_close_user_back")).performClick();
        waitFor("pay page closed", () -> payPage() == null);
    }

    @Test
    public void webPayPageKeepsItsLinksSurvivesMissingAppsAndBackAndBadOrders() {
        SDKWEBPayView view = openPayPage();
        WebView web = view.getView().findViewById(V_findUtils.find__id(activity, "pay_webview"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // With checkActivities on, starting an activity that nothing resolves throws, which drives
        // the client's branch for a missing payment app.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Plain https links return false so the WebView loads them itself. App-scheme links return
        // true; the last one, with no app to open it, produces the not-installed toast.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://cashier.example/pay")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://wap/pay?prepayid=1")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("alipays://platformapi/startapp")));
        assertEquals("当前手机未安装支付宝", ShadowToast.getTextOfLatestToast());

        // Cancelling the dialog also removes the fragment. The next pay must build a new page
        // instance rather than reuse the old one.
        view.getDialog().cancel();
        waitFor("pay page closed", () -> payPage() == null);
        ElManager.getInstance().SDKpay(activity, payBean());
        waitFor("new pay page", () -> payPage() != null);
        assertNotSame(view, payPage());
        payPage().getDialog().cancel();
        waitFor("closed again", () -> payPage() == null);

        // gotoGMStore on a fresh SDKWEBPayView that was never shown still answers "pay 0 " and
        // leaves no page behind.
        new SDKWEBPayView().gotoGMStore(activity, payBean(), "{\"order_no\":\"EL1\"}", "");
        waitFor("order without a page", () -> results.contains("pay 0 "));
        waitFor("no page", () -> payPage() == null);
    }

    /**
     * Every request is a main-frame GET with no headers; the tests vary only the URL.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void channelPayIsAnsweredUnpaid() {
        // With channelPaySwitch at 0, a pay after a role report is still answered with state 0 and
        // empty data.
        server.channelPaySwitch = 0;
        init();
        login();
        ElManager.getInstance().SDKupRoleInfo(activity, role());
        waitFor("role report", () -> results.contains("role 0"));
        ElManager.getInstance().SDKpay(activity, payBean());
        waitFor("pay result", () -> results.contains("pay 0 "));
    }

    @Test
    public void payBeforeARoleReportPaysNothing() throws Exception {
        server.channelPaySwitch = 0;
        init();
        login();
        ElManager.getInstance().SDKpay(activity, payBean());
        waitFor("order", () -> server.requests.stream().anyMatch(r -> r.startsWith("/pay/createOrder")));
        // The fixed sleep and the always-true wait give any late callback time to arrive before
        // the check that no pay result came.
        Thread.sleep(300);
        waitFor("idle", () -> true);
        assertTrue(results.stream().noneMatch(r -> r.startsWith("pay")));
        assertNull(payPage());
    }

    @Test
    public void exitShowsTheGamesExitDialog() {
        init();
        ElManager.getInstance().SDKexit(activity);
        // Exit needs only init, and the dialog it shows must ask whether to quit the game.
        waitFor("exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void lifecycleCallsReachTheChannel() {
        ElManager.getInstance().onResume(activity);
        ElManager.getInstance().onPause(activity);
        // onResume and onPause must each leave a log line with their own name under the channel's
        // log tag, even without init.
        assertNotNull(ShadowLog.getLogsForTag("QuickSDK").stream().filter(l -> l.msg.equals("onResume")).findFirst().orElse(null));
        assertNotNull(ShadowLog.getLogsForTag("QuickSDK").stream().filter(l -> l.msg.equals("onPause")).findFirst().orElse(null));
    }
}
