/*
 * Stand-in for the MSA device identifier SDK (com.bun.miitmdid): a plain replacement for the
 * device's identifier service. It keeps one random anonymous id (the OAID) per install in the
 * app's private preferences and hands it to the listener. Only what OaidHelper needs.
 */
package com.bun.miitmdid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class IdentifierService {

    public interface Listener {
        void onIds(boolean isSupported, String oaid);
    }

    public static void requestIds(Context context, Listener listener) {
        SharedPreferences prefs = context.getSharedPreferences("miitmdid_ids", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        listener.onIds(true, oaid);
    }
}
