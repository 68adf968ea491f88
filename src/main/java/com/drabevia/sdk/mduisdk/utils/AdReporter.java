/*
 * Sends one log line per event. The context is not used.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;

/**
 * Ad event report (load_success, load_fail, show, display, click, close) for one network and slot.
 * The SDK has no report address, so the event goes to the log.
 */
public class AdReporter {
    public static void reportEvent(Context context, String event, String network, String adId, String extra) {
        // Goes through LogUtil.log, so nothing is printed unless AdManager.debug is set. A null
        // extra leaves the " extra:" part out.
        LogUtil.log("AdReporter", "event:" + event + " network:" + network + " adId:" + adId
                + (extra == null ? "" : " extra:" + extra));
    }
}
