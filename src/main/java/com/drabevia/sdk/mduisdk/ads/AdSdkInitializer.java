/*
 * Initializes the three ad SDKs used by the ads package (TTAdSdk, GDTADManager and KsAdSDK), each
 * from an app id supplied by the caller. Each init method does nothing when the id is empty. Each
 * one catches exceptions and only prints them, so a failed init is never reported to the caller.
 * TTAdSdk and GDT are guarded against running twice, but KsAdSDK.init runs again on every call.
 * RewardVideoManager and SplashAdManager obtain their TTAdNative through getAdManager.
 */
package com.drabevia.sdk.mduisdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.drabevia.sdk.mduisdk.AdManager;
import com.drabevia.sdk.mduisdk.utils.AndroidUtils;
import com.qq.e.comm.managers.GDTADManager;

public class AdSdkInitializer {
    public static String csjId = "CSJ";
    public static String ksId = "KS";
    public static String gdtId = "GDT";
    public static String csjProvider = "CSJ";
    public static String ksProvider = "KS";
    public static String gdtProvider = "GDT";
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    private static void initCsjOnMainThread(Context context, String appId) {
        try {
            if (!TextUtils.isEmpty(appId) && !TTAdSdk.isInitSuccess()) {
                // The init is queued on the main looper rather than run in place, so this method
                // returns before TTAdSdk is initialized, even when it is called from the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        TTAdSdk.init(context, AdSdkInitializer.buildCsjConfig(appId), null);
                        Log.e("hyw2","TTAdSdk.getAdManager().getSDKVersion():"+TTAdSdk.getAdManager().getSDKVersion());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static TTAdConfig buildCsjConfig(String appId) {
        // A fresh config is built for each init, and its debug flag follows AdManager.debug.
        return new TTAdConfig.Builder().appId(appId).useTextureView(true).allowShowNotify(true).debug(AdManager.debug).directDownloadNetworkType(new int[]{4, 3}).supportMultiProcess(true).needClearTaskReset().build();
    }

    public static void initCsj(Context context, String appId) {
        initCsjOnMainThread(context, appId);
    }

    public static void initGdt(Context context, String appId) {
        try {
            // GDT is skipped when its manager already reports that it is initialized.
            if (!TextUtils.isEmpty(appId) && !GDTADManager.getInstance().isInitialized()) {
                GDTADManager.getInstance().initWith(context, appId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void initKs(Context context, String appId) {
        try {
            if (!TextUtils.isEmpty(appId)) {
                // The app name comes from the context, and both the notification flag and the
                // debug flag follow AdManager.debug.
                KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(AndroidUtils.getAppName(context)).showNotification(AdManager.debug).debug(AdManager.debug).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
