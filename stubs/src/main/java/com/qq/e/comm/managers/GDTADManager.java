// Stand-in for the GDT ad SDK's manager: remembers the app id it was initialised with, which every
// stand-in ad of this SDK needs before a load can succeed.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private volatile String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * An empty app id leaves the SDK uninitialised and returns false.
     */
    public boolean initWith(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        this.appId = appId;
        return true;
    }

    public boolean isInitialized() {
        return appId != null;
    }
}
