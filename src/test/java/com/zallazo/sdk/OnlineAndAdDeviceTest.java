/*
 * Covers the played-time report sent once a minute and the ad device id. The main looper's clock
 * is advanced to jump time, and short sleeps let background requests land before counting.
 */
package com.zallazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallazo.sdk.utils.XGUtils;

import java.time.Duration;

import org.junit.Test;

import testing.OnlyTest;

public class OnlineAndAdDeviceTest extends OnlyTest {

    @Test
    public void playedTimeIsReportedEachMinuteWhileResumed() throws Exception {
        // reportStatus 1 turns reports on. Sixty-one seconds give exactly one report, and after
        // pause a further 121 seconds must add none.
        server.reportStatus = 1;
        init();
        login("online1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("report", () -> reports() == 1);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/ufo/api/1001/user/report") && r.contains("userId=" + token.getUserID())));

        game.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        Thread.sleep(200);
        assertEquals(1, reports());
    }

    @Test
    public void noReportsWhenTheServerTurnsThemOff() throws Exception {
        // With the server's default status there is no report, even after a pause and resume
        // restart the timer.
        init();
        login("online2");
        game.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        Thread.sleep(200);
        assertEquals(0, reports());
    }

    @Test
    public void theAdDeviceIdIsStoredAndSentWithLaterRequests() {
        init();
        // Init stores the id under ONLY_UNI_DEVICE_ID after the advert request, and the later
        // token request must carry it as uniDeviceId.
        waitFor("uni device id", () -> !XGUtils.getString(activity, "ONLY_UNI_DEVICE_ID").isEmpty());
        String uniDeviceId = XGUtils.getString(activity, "ONLY_UNI_DEVICE_ID");
        assertFalse(server.requests.stream().noneMatch(r -> r.startsWith("/ufo/api/1001/user/advert")));
        login("adplayer");
        assertTrue(latestRequest("/ufo/api/1001/user/token").contains("uniDeviceId=" + uniDeviceId));
    }
}
