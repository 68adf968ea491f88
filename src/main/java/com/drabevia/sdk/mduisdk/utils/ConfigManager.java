/*
 * Gives the whole process one reader over a private SharedPreferences file named "mduisdk_config".
 * The first caller's application context fixes which file is used.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store (keys in AdConstants), kept in SharedPreferences.
 */
public class ConfigManager {
    /**
     * Set once by the first getInstance call. Later contexts do not change it.
     */
    private static ConfigManager instance;
    private final SharedPreferences preferences;

    /**
     * The application context is taken so the singleton never holds on to an activity the caller
     * passed in.
     */
    private ConfigManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mduisdk_config", Context.MODE_PRIVATE);
    }

    /**
     * The context is used only on the first call, and a null context on that call throws.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    /**
     * An unset key reads as "".
     */
    public String getString(String key) {
        // Because the default is an empty string, a key that was never stored looks the same as
        // one stored as empty.
        return preferences.getString(key, "");
    }
}
