/*
 * Builds on AppTest. JUnit runs AppTest's startServer before startGame, which grants
 * READ_PHONE_STATE and builds AppActivity. The listener turns every SDK callback into a short
 * string in results, which tests and helpers poll with waitFor. The dialog helpers search
 * Robolectric's shown dialogs from newest to oldest and skip ones no longer showing, so a newer
 * dialog wins over an older one with the same view id. init and login chain these helpers in the
 * order the screens appear, and the request helpers read BackendServer's request log.
 */
package testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallazo.sdk.ProductQueryResult;
import com.zallazo.sdk.platform.OnlyInitListener;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.verify.OToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the Only SDK tests: the game activity, a game listener that records each result, and the
 * steps a player takes through init and login.
 */
public abstract class OnlyTest extends AppTest {
    protected ActivityController<AppActivity> game;
    protected AppActivity activity;
    /**
     * A concurrent list, so a callback on another thread can add entries while the test thread
     * polls with contains.
     */
    protected final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Set only from a login reported with code 4; volatile so the test thread sees a value a
     * callback thread wrote.
     */
    protected volatile OToken token;

    protected final OnlyInitListener listener = new OnlyInitListener() {
        public void onInitResult(int code, String msg) {
            results.add("init " + code);
        }

        public void onLoginResult(int code, OToken t) {
            // login() waits for "login 4", so only that code's token is kept; other codes still
            // record their entry.
            if (code == 4) {
                token = t;
            }
            results.add("login " + code);
        }

        public void onSwitchAccount(OToken t) {
            results.add("switch");
        }

        public void onLogout() {
            results.add("logout");
        }

        public void onPayResult(int code, String msg) {
            results.add("pay " + code);
        }

        public void onResult(int code, String msg) {
            results.add("result " + code + " " + msg);
        }

        public void onProductQueryResult(List<ProductQueryResult> list) {
            results.add("products " + list.size());
        }

        public void onAdResult(int code, String msg) {
            results.add("ad " + code);
        }
    };

    @Before
    public void startGame() {
        // Granted before the activity is built, so AppActivity already holds the permission when
        // it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game = Robolectric.buildActivity(AppActivity.class).setup();
        activity = game.get();
    }

    protected static int id(String name) {
        // getIdentifier returns 0 when the name is not an id resource of the app's package, so a
        // mistyped name is found in no dialog and the wait in click or text fails.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Clicks the view of that id in the newest dialog that has one. */
    protected static void click(String viewId) {
        // Waits until a showing dialog holds the view, then looks it up again, because the wait
        // only reports that it appeared.
        waitFor(viewId, () -> find(viewId) != null);
        find(viewId).performClick();
        // An always-true condition makes waitFor run the looper once, so whatever the click posted
        // has run before the caller continues.
        waitFor("click " + viewId, () -> true);
    }

    protected static View find(String viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dialogs that are no longer showing are skipped, so views of a dismissed dialog are
            // never returned.
            View view = shown.get(i).isShowing() ? shown.get(i).findViewById(id(viewId)) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The newest showing alert dialog whose message or title contains text. */
    protected static AlertDialog alert(String text) {
        waitFor("dialog " + text, () -> findAlert(text) != null);
        return findAlert(text);
    }

    private static AlertDialog findAlert(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                AlertDialog d = (AlertDialog) shown.get(i);
                CharSequence message = shadowOf(d).getMessage();
                CharSequence title = shadowOf(d).getTitle();
                // Matches a substring of either the message or the title. A short text shared by
                // several alerts picks the newest one showing.
                if ((message != null && message.toString().contains(text)) || (title != null && title.toString().contains(text))) {
                    return d;
                }
            }
        }
        return null;
    }

    /**
     * which is a DialogInterface BUTTON_ constant. getButton gives null for a button the dialog
     * lacks, and the click then throws NullPointerException.
     */
    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        waitFor("press", () -> true);
    }

    /** The text of the newest showing dialog's view of that id. */
    protected static String text(String viewId) {
        waitFor(viewId, () -> find(viewId) != null);
        return ((TextView) find(viewId)).getText().toString();
    }

    /** Init as the player does it: privacy consent, permission notice, the Basic channel's init. */
    protected void init() {
        // The order matters: the privacy dialog's btn_ok, then the permission notice's
        // core_btn_ok, then the positive button of the Basic init alert. Each step waits for its
        // dialog, so a screen that never appears fails after ten seconds.
        OnlyPlatform.getInstance().init(activity, listener);
        click("btn_ok");
        click("core_btn_ok");
        press(alert("BASE初始化测试"), DialogInterface.BUTTON_POSITIVE);
        waitFor("init result", () -> results.contains("init 1"));
    }

    /** The Basic channel's login with a player id, answered by the player. */
    protected void enterPlayerId(String playerId) {
        AlertDialog dialog = alert("BASE登录测试");
        // The alert's custom view must itself be the EditText that takes the player id.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertNotNull(input);
        input.setText(playerId);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    protected void login(String playerId) {
        OnlyPlatform.getInstance().login(activity);
        // Runs the looper once so the login dialog can be shown; alert() then waits for it in any
        // case.
        waitFor("login dialog", () -> true);
        enterPlayerId(playerId);
        waitFor("login result", () -> results.contains("login 4"));
    }

    /** How many online-time reports the back end has had. */
    protected static long reports() {
        // Every request is logged before the server chooses its answer, so this count includes
        // reports answered with an error or 503.
        return server.requests.stream().filter(r -> r.startsWith("/ufo/api/1001/user/report")).count();
    }

    protected static String latestRequest(String path) {
        // Scans from the end, so the newest line starting with path is returned, path first and
        // then its parameters. Gives null when no line matches.
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (server.requests.get(i).startsWith(path)) {
                return server.requests.get(i);
            }
        }
        return null;
    }
}
