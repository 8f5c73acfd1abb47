/*
 * Keeps the context, text and duration from makeText and builds the real Toast only when show
 * runs. A call from the main thread shows the toast at once. A call from any other thread posts it
 * to the main looper and returns before the toast appears.
 */
package com.zallazo.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast that may be shown from any thread: it is always shown on the main thread.
 */
public class ToastCompat {
    private final Context context;
    private final CharSequence text;
    private final int duration;

    private ToastCompat(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(context, text, duration);
    }

    public void show() {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
