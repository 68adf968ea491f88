// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): init succeeds for a config with an app id;
// the load manager's loads succeed only after that.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();
    private static boolean initialised;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        initialised = config != null && !TextUtils.isEmpty(config.getAppId());
        return initialised;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    static boolean isInitialised() {
        return initialised;
    }
}
