/*
 * Tests the real-name check that holds a login until the form is passed, with the server's
 * realNameRequired switch on. startHeldLogin leaves the form open with no login delivered. The
 * tests then submit name and id values and follow the result codes 27 and 28 and the confirm
 * dialog. Server switches decide how a minor is treated on a later login.
 */
package com.zallazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zallazo.sdk.platform.OnlyPlatform;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.ExitTrap;
import testing.OnlyTest;

public class RealNameTest extends OnlyTest {
    private static final String ADULT_ID = "110101199003071234";
    /**
     * The birth-date digits are always ten years before the day of the run, so this id stays a
     * minor's whenever the test runs.
     */
    private static final String MINOR_ID = "11010120" + LocalDate.now().minusYears(10).format(DateTimeFormatter.ofPattern("yyMMdd")) + "1234";

    @Before
    public void requireRealName() {
        // Set before each test so that every login in this class is held for the form.
        server.realNameRequired = true;
    }

    /**
     * Fills both fields and taps submit. Empty strings are passed on purpose to test the form's
     * checks.
     */
    private void submit(String name, String idCard) {
        ((EditText) find("x_realname_name")).setText(name);
        ((EditText) find("x_realname_identify")).setText(idCard);
        click("x_realname_go");
    }

    private void startHeldLogin(String playerId) {
        init();
        OnlyPlatform.getInstance().login(activity);
        enterPlayerId(playerId);
        waitFor("real-name form", () -> find("x_realname_go") != null);
        // The form is open but the game has not yet seen a login.
        assertFalse(results.contains("login 4"));
    }

    @Test
    public void passedRealNameLetsTheHeldLoginThrough() {
        startHeldLogin("adult1");
        submit("张三", ADULT_ID);
        // A pass reports result 27 and shows the success notice. The held login reaches the game
        // only after its ok button is tapped.
        waitFor("real-name result", () -> results.stream().anyMatch(r -> r.startsWith("result 27")));
        assertEquals("实名认证成功，祝您游戏愉快！", text("x_real_confirm_content"));
        click("x_real_confirm_ok");
        waitFor("login", () -> results.contains("login 4"));
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        startHeldLogin("adult2");
        // An empty name or an empty id must not send a request to /ufo/juvenile/auth.
        submit("", ADULT_ID);
        submit("张三", "");
        waitFor("idle", () -> true);
        assertNull(latestRequest("/ufo/juvenile/auth"));
    }

    @Test
    public void aRefusedCheckToastsAndTellsTheGame() {
        startHeldLogin("adult3");
        // An id of four digits is refused with result 28 and a toast, and the login stays held.
        submit("张三", "1234");
        waitFor("refusal", () -> results.stream().anyMatch(r -> r.startsWith("result 28")));
        waitFor("toast", () -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(results.contains("login 4"));
    }

    @Test
    public void aForbiddenMinorIsToldPlayEnds() {
        startHeldLogin("minor1");
        submit("李四", MINOR_ID);
        waitFor("result", () -> results.stream().anyMatch(r -> r.startsWith("result 27")));
        assertTrue(text("x_real_confirm_content").contains("未成年人"));

        // A later login by the same forbidden minor shows a notice whose button reads exit game.
        // Tapping it must call System.exit(0), which ExitTrap catches.
        OnlyPlatform.getInstance().login(activity);
        enterPlayerId("minor1");
        waitFor("forbid notice", () -> find("x_real_confirm_ok") != null && "退出游戏".equals(text("x_real_confirm_ok")));
        assertFalse(results.contains("login 4"));
        assertEquals(Integer.valueOf(0), ExitTrap.exitStatus(() -> find("x_real_confirm_ok").performClick()));
    }

    @Test
    public void aTimeLimitedMinorPlaysWithANotice() {
        // With minorForbid 2, the minor's later login goes through with forbid 2 in the token and
        // a notice of today's play limit.
        server.minorForbid = 2;
        startHeldLogin("minor2");
        submit("李四", MINOR_ID);
        waitFor("result", () -> results.stream().anyMatch(r -> r.startsWith("result 27")));

        OnlyPlatform.getInstance().login(activity);
        enterPlayerId("minor2");
        waitFor("login", () -> results.contains("login 4"));
        assertEquals(2, token.getForbid());
        assertTrue(text("x_real_confirm_content").contains("今日可游戏至"));
    }
}
