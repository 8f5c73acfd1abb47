/*
 * forbidDialog shows a notice with the end-of-play time on the main thread. It also schedules
 * OnlySDK.onForbidPlay for that moment on a main-looper handler. A new call cancels the earlier
 * pending end, so only the latest forbidTime counts.
 */
package com.zallazo.sdk.plugin;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.dialog.RealConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Play-time limits: tells the player when play must end, and ends it then.
 */
public class OnlyForbid {
    private static OnlyForbid instance;
    /**
     * One handler shared by all calls, so a later call can cancel the earlier pending end.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnlyForbid() {
    }

    public static OnlyForbid getInstance() {
        if (instance == null) {
            instance = new OnlyForbid();
        }
        return instance;
    }

    /**
     * The play-time limits are the SDK's own; there is nothing to set up.
     */
    public void init() {
    }

    /**
     * forbidTime is the end of play in seconds since the epoch.
     */
    public void forbidDialog(final int code, long forbidTime, final String msg) {
        // Seconds are multiplied by 1000 for Date. Only the clock time is shown, in the device's
        // default time zone.
        final String end = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(forbidTime * 1000));
        OnlySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final RealConfirmDialog dialog = new RealConfirmDialog(OnlySDK.getInstance().getContext());
                dialog.setTitleDes("防沉迷提示").setContent(msg + "\n今日可游戏至 " + end + "，届时将退出游戏。")
                        .setButtonDes("知道了").setButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only closes the notice; play still ends when the timer fires.
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
        // Clears every pending post on this handler, so only the newest end is kept.
        handler.removeCallbacksAndMessages(null);
        // The delay is the end time minus now, floored at 0. An end 600 seconds away waits 600,000
        // ms, and an end already past fires at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OnlySDK.getInstance().onForbidPlay(code, msg);
            }
        }, Math.max(0, forbidTime * 1000 - System.currentTimeMillis()));
    }
}
