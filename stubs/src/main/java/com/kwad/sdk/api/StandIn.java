// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): shared helpers of the stand-in - the load
// check, main-looper delivery and the placeholder view every ad shows.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

final class StandIn {
    static final int ERROR_NOT_INITIALISED = 2001;
    static final int ERROR_NO_POS_ID = 2002;

    private StandIn() {
    }

    /** 0 when a load of this scene can succeed, else the error code it reports. */
    static int loadError(KsScene scene) {
        if (!KsAdSDK.isInitialised()) {
            return ERROR_NOT_INITIALISED;
        }
        return scene == null || scene.getPosId() <= 0 ? ERROR_NO_POS_ID : 0;
    }

    static String message(int code) {
        return code == ERROR_NOT_INITIALISED ? "KsAdSDK is not initialised" : "the KsScene has no pos id";
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A solid block filling its parent, with the word "AD". */
    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE65100);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
