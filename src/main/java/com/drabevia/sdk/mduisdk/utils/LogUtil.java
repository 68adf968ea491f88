/*
 * Wraps android.util.Log with the caller's tag. The debug flag lives on AdManager, so it must be
 * set there to see anything other than errors.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.util.Log;

import com.drabevia.sdk.mduisdk.AdManager;

/**
 * log and d print only when AdManager.debug is set; e always prints.
 */
public class LogUtil {
    /**
     * Prints at info level, while d prints at debug level.
     */
    public static void log(String tag, String msg) {
        if (AdManager.debug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (AdManager.debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
