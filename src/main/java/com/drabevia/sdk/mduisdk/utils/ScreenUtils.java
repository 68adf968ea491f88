/*
 * Every method asks the context's resources for fresh display metrics, so the results follow a
 * change in configuration. A dp value is a pixel count divided by the density.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversions, from the display metrics of the context's resources.
 */
public class ScreenUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Returns the same pixel width as getScreenWidthPx.
     */
    public static int getScreenWidth(Context context) {
        return getScreenWidthPx(context);
    }

    public static int getScreenWidthDp(Context context) {
        // The cast drops the fraction: 1080 px at density 2.75 is 392.7 dp, which becomes 392.
        return (int) px2dp(context, getScreenWidthPx(context));
    }

    public static float px2dp(Context context, float px) {
        return px / metrics(context).density;
    }

    /**
     * The 0.5 rounds instead of truncating: 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, which
     * gives 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5F);
    }
}
