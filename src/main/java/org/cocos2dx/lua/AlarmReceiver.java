/*
 * Turns a received broadcast into a system notification that opens SplashScreen when tapped. The
 * intent's title and message extras supply the ticker, title and text, and the app icon serves as
 * both small and large icon.
 */
package org.cocos2dx.lua;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

public class AlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("AlarmReceiver");
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		Intent notifyIntent = new Intent(context,SplashScreen.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context,0,notifyIntent, 0);
		builder.setContentIntent(contentIntent);
		builder.setSmallIcon(context.getApplicationInfo().icon);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon));
		// The intent must carry extras with title and message strings; title fills both the ticker
		// and the content title.
		builder.setTicker(intent.getExtras().getString("title"));
		builder.setContentTitle(intent.getExtras().getString("title"));
		builder.setContentText(intent.getExtras().getString("message"));
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_ALL);
		
		// Fixed id 1 means each new alarm replaces the previous notification instead of adding
		// another.
		manager.notify(1,builder.build());
	}

}
