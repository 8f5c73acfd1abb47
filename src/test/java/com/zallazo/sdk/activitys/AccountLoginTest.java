/*
 * Tests the account login screen the SDK switches to when the server's shadowType is 1, and the
 * remembered account after that. nextScreen catches the intent the SDK starts. enterAccount builds
 * XLoginActivity from that intent and fills it in, since Robolectric does not launch it. Stored
 * preferences XBAND and ACCOUNT_NAME lead later logins to the auto-login dialog.
 */
package com.zallazo.sdk.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zallazo.sdk.fragments.AutoLoginDialog;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.utils.XGUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.OnlyTest;

public class AccountLoginTest extends OnlyTest {

    private Intent nextScreen() {
        // The activity may be started after an async step, so this waits before taking the intent.
        waitFor("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void enterAccount(Intent intent, String name, String password) {
        XLoginActivity login = Robolectric.buildActivity(XLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(id("core_login_username"))).setText(name);
        ((EditText) login.findViewById(id("core_login_userpwd"))).setText(password);
        login.findViewById(id("core_login_go")).performClick();
    }

    @Test
    public void shadowLoginGoesThroughTheAccountScreenAndIsRemembered() {
        // shadowType 1 sends a player-id login to the account screen, with no login delivered
        // until the account is entered.
        server.shadowType = 1;
        init();
        OnlyPlatform.getInstance().login(activity);
        enterPlayerId("device1");
        Intent intent = nextScreen();
        assertEquals(XLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(results.contains("login 4"));

        enterAccount(intent, "alice", "secret");
        waitFor("account login", () -> results.contains("login 4"));
        assertEquals("alice", token.getSdkUserID());
        // The account login sends loginType=1 and sets XBAND. The next login then offers the
        // auto-login dialog with the saved name, and its login button delivers login 4 again for
        // the same user.
        assertTrue(latestRequest("/ufo/api/1001/user/token").contains("loginType=1"));
        assertTrue(XGUtils.getBoolean(activity, "XBAND", false));

        results.clear();
        OnlyPlatform.getInstance().login(activity);
        waitFor("auto login", () -> activity.getFragmentManager().findFragmentByTag("AutoLoginDialog") != null);
        AutoLoginDialog dialog = (AutoLoginDialog) activity.getFragmentManager().findFragmentByTag("AutoLoginDialog");
        assertEquals("alice", text("core_autologin_username"));
        dialog.getDialog().findViewById(id("login")).performClick();
        waitFor("auto login result", () -> results.contains("login 4"));
        assertEquals("alice", token.getSdkUserID());
    }

    @Test
    public void changeAccountOpensTheAccountScreen() {
        // Presetting XBAND and a saved name is enough to get the auto-login view, whose
        // change-user button opens the account screen.
        XGUtils.putBoolean(activity, "XBAND", true);
        XGUtils.putString(activity, XLoginActivity.ACCOUNT_NAME, "bob");
        init();
        OnlyPlatform.getInstance().login(activity);
        click("core_autologin_changeuser");
        assertEquals(XLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        server.shadowType = 1;
        init();
        OnlyPlatform.getInstance().login(activity);
        enterPlayerId("device2");
        Intent intent = nextScreen();
        enterAccount(intent, "carol", "right");
        waitFor("first login", () -> results.contains("login 4"));

        results.clear();
        // Reusing the same intent, a wrong password still sends a token request but shows the
        // error message and delivers no login.
        enterAccount(intent, "carol", "wrong");
        assertEquals("账号或密码错误", text("only_core_message"));
        assertNotNull(latestRequest("/ufo/api/1001/user/token"));
        assertFalse(results.contains("login 4"));
    }
}
