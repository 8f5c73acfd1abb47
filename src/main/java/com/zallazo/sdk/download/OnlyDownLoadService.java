/*
 * Each start hands the download to a new worker thread and returns at once. The worker streams the
 * body to the helper's target path and reports progress as it changes. It then sends a final 100
 * and stops this start id. Progress is posted to the main looper, so the receiver always runs on
 * the main thread.
 */
package com.zallazo.sdk.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.zallazo.sdk.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the intent's "url" to OnlyDownLoadHelper's temp apk and reports through its
 * "receiver" code 5000 with "progress" 0 to 100. A failed download ends at 100 too, and the
 * helper's MD5 check then rejects the file.
 */
public class OnlyDownLoadService extends Service {
    public static final int UPDATE_PROGRESS = 5000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // Without an intent there is no url or receiver, so this start id is stopped at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        final ResultReceiver receiver = intent.getParcelableExtra("receiver");
        // The target path is read from the helper singleton once for each start.
        final String target = OnlyDownLoadHelper.getInstance().getPluginTempApk();
        // Network I/O must stay off the main thread, which onStartCommand runs on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, target, receiver);
                // Stops only if startId is the latest start, so a newer download still running is
                // not cut short.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the service is not restarted and the download is simply lost.
        return START_NOT_STICKY;
    }

    private void download(String url, String target, ResultReceiver receiver) {
        HttpURLConnection conn = null;
        // Starts at -1 so the first computed progress, even 0, is always sent.
        int last = -1;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength is -1 when the server gives no length. total > 0 then fails and
            // every report is 0 until the final 100.
            long total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // Scaled to 99 so that 100 comes only after the stream closes. For example,
                    // 4,500 of 9,000 bytes gives 4500*99/9000 = 49. done is a long, so done*99
                    // can't overflow.
                    int progress = total > 0 ? (int) (done * 99 / total) : 0;
                    // Only changes are sent, so there are at most 100 reports however many chunks
                    // arrive.
                    if (progress != last) {
                        last = progress;
                        send(receiver, progress);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("OnlySDK", "download " + url + " failed", e);
            // Removes the partial file so a half-written apk isn't left at the target.
            new File(target).delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Sent after success and after failure alike.
        send(receiver, 100);
    }

    /**
     * Reports from the main thread, where the helper's dialogs live.
     */
    private void send(final ResultReceiver receiver, int progress) {
        // With no receiver the download still runs; only the reports are dropped.
        if (receiver == null) {
            return;
        }
        final Bundle data = new Bundle();
        data.putInt("progress", progress);
        // Each report makes a new Handler on the main looper and posts to it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.send(UPDATE_PROGRESS, data);
            }
        });
    }
}
