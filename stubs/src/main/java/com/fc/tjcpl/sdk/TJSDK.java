// Stand-in for the game-wall SDK (com.fc.tjcpl.sdk): init keeps the app's ids and the user; show
// opens a placeholder wall in a dialog (tap to close), or logs why it cannot before init.
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public final class TJSDK {
    private static String appId;
    private static String appKey;
    private static String userId;

    private TJSDK() {
    }

    public static void init(String appId, String appKey, String userId) {
        TJSDK.appId = appId;
        TJSDK.appKey = appKey;
        TJSDK.userId = userId;
    }

    public static void show(Activity activity, String oaid) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(userId)) {
            Log.e("TJSDK", "show: not initialised with an app id, app key and user id");
            return;
        }
        TextView wall = new TextView(activity);
        wall.setText("GAME");
        wall.setTextColor(Color.WHITE);
        wall.setTextSize(24);
        wall.setGravity(Gravity.CENTER);
        wall.setBackgroundColor(0xFF2E7D32);
        wall.setMinimumHeight(600);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(wall);
        wall.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
