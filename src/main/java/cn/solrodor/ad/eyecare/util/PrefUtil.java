/*
 * Static wrappers over one private preferences file. Each call reopens the file by name and writes
 * with apply, which updates memory at once and saves to disk in the background.
 */
package cn.solrodor.ad.eyecare.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 应用偏好：首次启动标记和登录信息（accessToken、userId）。
 */
public class PrefUtil {

    private static final String PREF_NAME = "eyecare_pref";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_ID = "user_id";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFirstLaunch(Context context) {
        // Reads true until setFirstLaunch stores false.
        return prefs(context).getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        prefs(context).edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public static String getAccessToken(Context context) {
        // A missing token reads as empty text, which isLogin treats as logged out.
        return prefs(context).getString(KEY_ACCESS_TOKEN, "");
    }

    public static void setAccessToken(Context context, String accessToken) {
        prefs(context).edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static void setUserId(Context context, String userId) {
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getAccessToken(context));
    }

    public static void logout(Context context) {
        // Removes the token and user id together and keeps the first-launch flag.
        prefs(context).edit().remove(KEY_ACCESS_TOKEN).remove(KEY_USER_ID).apply();
    }
}
