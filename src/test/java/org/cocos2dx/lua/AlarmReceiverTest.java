/*
 * Checks that AlarmReceiver, given an intent with title and message extras, posts a notification
 * and returns normally. The test then reads that notification back from Robolectric's shadow
 * NotificationManager and checks its texts, that its small icon is a drawable resource, and that
 * tapping it starts SplashScreen.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import testing.AppTest;
import testing.ExitTrap;

public class AlarmReceiverTest extends AppTest {

    @Test
    public void theAlarmPostsANotificationThatOpensTheLaunchScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(app, AlarmReceiver.class).putExtra("title", "体力已满").putExtra("message", "快回来继续冒险吧");
        // A null status means onReceive finished without calling System.exit, so a receiver that
        // quit would fail this assertion instead of ending the test JVM.
        assertNull("the game keeps running", ExitTrap.exitStatus(() -> new AlarmReceiver().onReceive(app, alarm)));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up under id 1, so the receiver has to post with that id.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("体力已满", shadowOf(notification).getContentTitle().toString());
        assertEquals("快回来继续冒险吧", shadowOf(notification).getContentText().toString());
        assertEquals("drawable", app.getResources().getResourceTypeName(notification.getSmallIcon().getResId()));
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertEquals(SplashScreen.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }
}
