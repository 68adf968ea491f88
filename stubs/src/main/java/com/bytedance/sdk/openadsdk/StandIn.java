// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): shared helpers of the stand-in -
// the load check, main-looper delivery and the placeholder view every ad shows.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

final class StandIn {
    static final int ERROR_NOT_INITIALISED = 1001;
    static final int ERROR_NO_CODE_ID = 1002;
    /** The placeholder opens a page when tapped; callers treat 4 as an app download. */
    static final int INTERACTION_TYPE = 2;

    private StandIn() {
    }

    /** 0 when a load with this slot can succeed, else the error code it reports. */
    static int loadError(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return ERROR_NOT_INITIALISED;
        }
        return slot == null || TextUtils.isEmpty(slot.getCodeId()) ? ERROR_NO_CODE_ID : 0;
    }

    static String message(int code) {
        return code == ERROR_NOT_INITIALISED ? "TTAdSdk is not initialised" : "the AdSlot has no code id";
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A solid block with the word "AD"; width and height in dp, 0 or less fills the parent. */
    static TextView placeholder(Context context, float widthDp, float heightDp) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF3949AB);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
