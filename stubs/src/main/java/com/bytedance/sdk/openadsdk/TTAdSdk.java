// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): init succeeds for a config with an
// app id, and from then on the ad manager's loads can succeed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static boolean initSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = config != null && !TextUtils.isEmpty(config.getAppId());
        if (callback == null) {
            return;
        }
        if (initSuccess) {
            callback.success();
        } else {
            callback.fail(StandIn.ERROR_NOT_INITIALISED, "TTAdConfig has no app id");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
