// Stand-in for the anti-fake device check (com.snail.antifake.jni): isEmulator() tells an emulator
// from a device by the Build properties emulator images carry (generic, goldfish, ranchu,
// sdk_gphone, vbox, Genymotion, ...).
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class EmulatorDetectUtil {
    private static final String[] MARKERS = {"generic", "goldfish", "ranchu", "sdk_gphone", "google_sdk",
            "emulator", "android sdk built for", "vbox", "genymotion"};

    /** True when the device is an emulator. */
    public static boolean isEmulator(Context context) {
        String product = String.valueOf(Build.PRODUCT).toLowerCase(Locale.ROOT);
        if (product.equals("sdk") || product.startsWith("sdk_")) {
            return true;
        }
        String props = (Build.FINGERPRINT + "|" + Build.HARDWARE + "|" + Build.MODEL + "|" + product + "|"
                + Build.DEVICE + "|" + Build.BRAND + "|" + Build.MANUFACTURER + "|" + Build.BOARD).toLowerCase(Locale.ROOT);
        for (String marker : MARKERS) {
            if (props.contains(marker)) {
                return true;
            }
        }
        return false;
    }
}
