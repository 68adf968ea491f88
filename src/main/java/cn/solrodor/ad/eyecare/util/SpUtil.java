/*
 * Singleton over a preferences file separate from PrefUtil's. The preferences handle is set on
 * each getInstance, so getString and putString work only after it. Missing keys read as empty
 * text.
 */
package cn.solrodor.ad.eyecare.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备标识等键值的缓存。
 */
public class SpUtil {

    private static SpUtil instance;
    private SharedPreferences prefs;

    public static synchronized SpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtil();
        }
        instance.prefs = context.getApplicationContext().getSharedPreferences("eyecare_sp", Context.MODE_PRIVATE);
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
