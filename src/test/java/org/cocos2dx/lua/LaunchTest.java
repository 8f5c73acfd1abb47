/*
 * Drives the app's launch sequence under Robolectric. The package's launcher intent opens
 * FirstActivity, and denied permissions lead on to SplashActivity and then SplashScreen, whose
 * consent dialog either opens AppActivity or ends the process. toSplashScreen walks the first
 * part. next checks each step by advancing the main looper two seconds and reading the activity
 * Robolectric recorded as started. As an OnlyTest, each test also gets the backend reset, a game
 * activity built before it runs, and the dialog helpers click, find and text.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.el.sdk.web.FirstActivity;
import com.el.sdk.web.SplashActivity;
import com.ixvitro.sdk.SdkProxy;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.ExitTrap;
import testing.OnlyTest;

/**
 * The launch chain as a player meets it; run alone it is the app's start (README), printing each
 * screen it reaches.
 */
public class LaunchTest extends OnlyTest {

    /**
     * Idles two seconds of looper time first, so starts posted with a delay up to that length have
     * run. The next started activity must then be exactly the expected class.
     */
    private Intent next(Activity from, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen after " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        System.out.println("screen: " + expected.getName());
        return intent;
    }

    private SplashScreen toSplashScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brareto.dmw.juyou");
        assertEquals(FirstActivity.class.getName(), launcher.getComponent().getClassName());
        System.out.println("screen: " + FirstActivity.class.getName());
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, launcher).setup().get();
        // Robolectric records the permission request instead of showing a prompt, so the test must
        // answer request code 5 itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        // Every requested permission is answered as denied, so this is the path of a player who
        // refuses them all.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        first.onRequestPermissionsResult(5, asked.requestedPermissions, denied);

        Intent splash = next(first, SplashActivity.class);
        SplashActivity quickSplash = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent screen = next(quickSplash, SplashScreen.class);
        return Robolectric.buildActivity(SplashScreen.class, screen).setup().get();
    }

    @Test
    public void launchReachesTheGameAfterConsent() {
        SplashScreen screen = toSplashScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The 13 characters at offsets 44 to 56 must be the two bracketed titles. substring throws
        // if the text is shorter than 57 characters.
        assertTrue(text("tv_dialog_content").substring(44, 57).equals("《用户协议》和《隐私政策》"));
        click("btn_ok");
        Intent game = next(screen, AppActivity.class);
        Robolectric.buildActivity(AppActivity.class, game).setup();
        assertEquals("1", SdkProxy.sdk_getFlag_function());

        // Built with no intent, a second SplashScreen must start AppActivity directly, without the
        // consent dialog, once consent has been given.
        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        next(again, AppActivity.class);
    }

    @Test
    public void theTermsLinkToThePolicyPages() {
        SplashScreen screen = toSplashScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView content = (TextView) find("tv_dialog_content");
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected. The first opens the protocol page and the
        // second the privacy page, each as a URL under /policy/c/1/ on the local BackendServer.
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals(server.baseUrl() + "/policy/c/1/protocol.html", shadowOf(screen).getNextStartedActivity().getDataString());
        links[1].onClick(content);
        assertEquals(server.baseUrl() + "/policy/c/1/privacy.html", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void refusingTheTermsEndsTheApp() {
        toSplashScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Cancel must call System.exit(0); ExitTrap turns that call into the returned status so
        // the test JVM keeps running.
        assertEquals(Integer.valueOf(0), ExitTrap.exitStatus(() -> find("tv_cancel").performClick()));
    }
}
