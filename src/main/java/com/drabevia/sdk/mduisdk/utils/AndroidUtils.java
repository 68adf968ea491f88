/*
 * Reads the app's display label from the package manager for the given context.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AndroidUtils {
    /**
     * The application's label, or "" when it can't be read.
     */
    public static String getAppName(Context context) {
        // Any exception, including the NullPointerException a null context causes, is printed and
        // turned into an empty string, so callers never get null.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
