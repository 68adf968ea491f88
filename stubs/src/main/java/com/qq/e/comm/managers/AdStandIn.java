// Stand-in helper for the GDT ad SDK stand-ins (no network): decides whether a load can succeed,
// delivers callbacks on the main looper and builds the placeholder view an ad shows.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public final class AdStandIn {
    /** The SDK was not initialised (GDTAdSdk.init / GDTADManager.initWith). */
    public static final int ERROR_NOT_INITIALISED = 6000;
    /** No ad can fill an empty pos id. */
    public static final int ERROR_NO_AD = 3003;
    /** show was called with no loaded ad, or the ad was already shown. */
    public static final int ERROR_NOT_LOADED = 4014;

    private AdStandIn() {
    }

    /**
     * A load for this pos id: the answer comes on the main looper, onLoad when the load succeeds,
     * else onError with the error it reports.
     */
    public static void load(String posId, final Consumer<AdError> onError, final Runnable onLoad) {
        final AdError error = loadError(posId);
        post(() -> {
            if (error != null) {
                onError.accept(error);
            } else {
                onLoad.run();
            }
        });
    }

    /**
     * Null when a load for this pos id succeeds, otherwise the error it reports.
     */
    private static AdError loadError(String posId) {
        if (!GDTADManager.getInstance().isInitialized()) {
            return new AdError(ERROR_NOT_INITIALISED, "GDT SDK not initialised");
        }
        if (TextUtils.isEmpty(posId)) {
            return new AdError(ERROR_NO_AD, "no ad: empty pos id");
        }
        return null;
    }

    public static AdError notLoaded() {
        return new AdError(ERROR_NOT_LOADED, "no loaded ad to show");
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A solid blue block with the word "AD" in white.
     */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(30, 100, 200));
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        return view;
    }
}
