/*
 * Reads manifest meta-data from the app's own package, returning values as text. getChannel parses
 * the CHANNEL entry as an integer.
 */
package cn.solrodor.ad.eyecare.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道信息，取自清单里的 meta-data。
 */
public class ChannelUtil {

    // 广告平台的“其他”渠道号
    private static final int CHANNEL_OTHER = 999;

    // 清单 meta-data CHANNEL 的渠道号，没有时为“其他”
    public static int getChannel(Context context) {
        try {
            // A missing entry gives null, and parseInt(null) throws NumberFormatException, so both
            // a missing and a non-numeric value fall back to 999.
            return Integer.parseInt(getMetaData(context, "CHANNEL"));
        } catch (NumberFormatException e) {
            return CHANNEL_OTHER;
        }
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Any value type is converted to text, so integer meta-data 3 comes back as "3". A
            // missing key or missing meta-data returns null.
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
