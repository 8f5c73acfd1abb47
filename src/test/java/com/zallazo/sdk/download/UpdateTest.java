/*
 * Tests the update flow that init can start: a prompt, then a download service, then a check of
 * the file, then an installer intent. runDownload starts OnlyDownLoadService by hand from the
 * intent the SDK sent, since Robolectric does not run services by itself. installScreen skips any
 * started activity that is not ACTION_VIEW, such as a permission request, until the installer
 * appears. The server's updateFile and updateType switches decide what init offers and what the
 * download returns.
 */
package com.zallazo.sdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.OnlyTest;

public class UpdateTest extends OnlyTest {
    /**
     * The bytes the server gives as the update. Changing updateFile after init makes a download
     * that no longer matches.
     */
    private static final byte[] APK = "new game package".getBytes(StandardCharsets.UTF_8);

    private void acceptUpdate() {
        // The accept button is pressed only once the message shows the update text, because other
        // dialogs use the same view ids.
        waitFor("update prompt", () -> find("only_core_message") != null && "检测到游戏有版本更新请下载".equals(text("only_core_message")));
        click("only_core_positive");
    }

    /** Runs the download the SDK asked for, as Android would start its service. */
    private void runDownload() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OnlyDownLoadService.class.getName(), service.getComponent().getClassName());
        // Flags 0 and start id 1, as a single normal start of the service.
        Robolectric.buildService(OnlyDownLoadService.class, service).create().startCommand(0, 1);
    }

    /** The installer the SDK opened, passing over the permission request it made first. */
    private Intent installScreen() {
        waitFor("installer", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
                // Consumes the non-installer intent so the next check sees the one behind it.
                shadowOf(activity).getNextStartedActivity();
            }
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anUpdateIsDownloadedCheckedAndOfferedForInstall() {
        server.updateFile = APK;
        init();
        acceptUpdate();
        runDownload();
        Intent install = installScreen();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI from the app's file provider authority, and the dialog
        // then tells the player to reopen the game.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.brareto.dmw.juyou.fileprovider", install.getData().getAuthority());
        assertEquals("安装完成，点击确定请重新打开游戏", text("only_core_message"));
    }

    @Test
    public void aDownloadThatDoesNotMatchIsDeleted() {
        server.updateFile = APK;
        init();
        // Swapping the file after init makes the download fail the match. It must be deleted with
        // a retry toast, and no ACTION_VIEW may ever be started.
        server.updateFile = "tampered".getBytes(StandardCharsets.UTF_8);
        acceptUpdate();
        runDownload();
        waitFor("toast", () -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(OnlyDownLoadHelper.getInstance().getPluginTempApk()).exists());
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    @Test
    public void aMatchingFileAlreadyThereIsInstalledWithoutDownload() throws Exception {
        server.updateFile = APK;
        init();
        waitFor("update prompt", () -> find("only_core_positive") != null);
        // A matching file placed at the temp path before accepting goes straight to install. No
        // service is started and /update.apk is never requested.
        try (FileOutputStream out = new FileOutputStream(OnlyDownLoadHelper.getInstance().getPluginTempApk())) {
            out.write(APK);
        }
        click("only_core_positive");
        assertEquals("content", installScreen().getData().getScheme());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(server.requests.stream().noneMatch(r -> r.startsWith("/update.apk")));
    }

    @Test
    public void aForcedUpdateCannotBeDeclined() {
        server.updateFile = APK;
        // updateType 1 marks the update as forced, so the decline button must be GONE.
        server.updateType = 1;
        init();
        waitFor("update prompt", () -> find("only_core_negtive") != null);
        assertEquals(View.GONE, find("only_core_negtive").getVisibility());
    }
}
