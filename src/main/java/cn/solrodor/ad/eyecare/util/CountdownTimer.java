/*
 * Single repeating timer whose state lives in two static fields, so every caller shares it and a
 * new start replaces the old one. The first tick fires one second after start.
 */
package cn.solrodor.ad.eyecare.util;

import android.os.Handler;
import android.os.Looper;

import cn.solrodor.ad.eyecare.c.ActionCallback;

/**
 * 每秒在主线程回调一次，直到 cancel。同一时间只有一个计时在走，start 会先停掉上一个。
 */
public class CountdownTimer {

    private static Handler handler;
    private static Runnable tick;

    public static void start(final ActionCallback callback) {
        cancel();
        handler = new Handler(Looper.getMainLooper());
        tick = new Runnable() {
            @Override
            public void run() {
                // Re-posting before the callback runs means a cancel called inside the callback
                // removes the tick that was just scheduled.
                handler.postDelayed(this, 1000);
                callback.onAction();
            }
        };
        handler.postDelayed(tick, 1000);
    }

    public static void cancel() {
        if (handler != null && tick != null) {
            handler.removeCallbacks(tick);
        }
        tick = null;
    }
}
