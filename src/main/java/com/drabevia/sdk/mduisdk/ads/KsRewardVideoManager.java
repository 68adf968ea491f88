/*
 * Loads and shows reward video ads from the KS SDK and reports every outcome to a
 * RewardVideoManager.RewardVideoListener, tagged "ks" with the current ksAdId. requestRewardVideo
 * is the entry point: when a loaded ad is cached it calls showRewardVideo, and otherwise it calls
 * loadRewardVideo. loadRewardVideo only caches the ad and reports onAdLoaded, so a second request
 * is needed to show it. rewardVideoReady and ksRewardVideoAd carry the loaded ad between the two
 * calls. The callback field holds the listener that play events go to.
 */
package com.drabevia.sdk.mduisdk.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.drabevia.sdk.mduisdk.AdConstants;
import com.drabevia.sdk.mduisdk.utils.ConfigManager;

import java.util.List;

public class KsRewardVideoManager {

    /**
     * Static, so every constructor call overwrites it for all instances with the value read from
     * ConfigManager.
     */
    public static String ksAdId = ""; // 快手激励视频广告id

    private Activity activity;
    private KsRewardVideoAd ksRewardVideoAd;
    /**
     * True only between a load that returned at least one ad and the next show or load.
     */
    private boolean rewardVideoReady;
    private RewardVideoManager.RewardVideoListener callback;

    public KsRewardVideoManager(Activity activity) {
        this.activity = activity;
        ksAdId = ConfigManager.getInstance(activity).getString(AdConstants.KS_REWARD_VIDEO_ID);
    }

    private void showRewardVideo(RewardVideoManager.RewardVideoListener callback) {
        this.callback = callback;
        // The cached ad is used up here, so the next request loads a new one.
        rewardVideoReady = false;
        // With no cached ad, or one the SDK reports as not enabled, this only logs, and the
        // callback gets nothing.
        if (ksRewardVideoAd == null || !ksRewardVideoAd.isAdEnable()) {
            Log.i("KsRewardVideoManager", "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
            return;
        }
        // The handlers read the callback field when an event fires, so a later request that
        // replaces the field also redirects this ad's events. Both play end and skip to end report
        // onVideoComplete2.
        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (KsRewardVideoManager.this.callback != null) {
                    KsRewardVideoManager.this.callback.onAdBarClick("ks", ksAdId);
                }
            }

            @Override
            public void onPageDismiss() {
                if (KsRewardVideoManager.this.callback != null) {
                    KsRewardVideoManager.this.callback.onAdClosed("ks", ksAdId);
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // Play errors use code 3, while validation failures during loading use 2.
                if (KsRewardVideoManager.this.callback != null) {
                    KsRewardVideoManager.this.callback.onAdError("ks", ksAdId,
                            "onVideoPlayError code:" + code + " extra:" + extra, 3);
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (KsRewardVideoManager.this.callback != null) {
                    KsRewardVideoManager.this.callback.onVideoComplete2("ks", ksAdId);
                }
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                if (KsRewardVideoManager.this.callback != null) {
                    KsRewardVideoManager.this.callback.onVideoComplete2("ks", ksAdId);
                }
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onRewardVerify() {
                if (KsRewardVideoManager.this.callback != null) {
                    KsRewardVideoManager.this.callback.onRewardVerified("ks", ksAdId);
                }
            }
        });
        ksRewardVideoAd.showRewardVideoAd(activity, null);
    }

    public void loadRewardVideo(RewardVideoManager.RewardVideoListener callback) {
        // Drops any cached ad first, so a failed load leaves nothing to show.
        ksRewardVideoAd = null;
        this.callback = callback;
        // isEmpty is checked before trim, so a null id is caught here instead of throwing; a blank
        // id such as "  " is also rejected.
        if (TextUtils.isEmpty(ksAdId) || TextUtils.isEmpty(ksAdId.trim())) {
            if (callback != null) {
                Log.e("KsRewardVideoManager", "Callback --> onError: adid empty");
                this.callback.onAdError("ks", ksAdId, "adid empty", 2);
            }
            return;
        }
        KsScene scene;
        try {
            // The id must parse as a long, so "12a" ends in the catch below with onAdError code 2.
            scene = new KsScene.Builder(Long.parseLong(ksAdId)).screenOrientation(1).build(); // 横竖屏
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onAdError("ks", ksAdId, "id异常：" + ksAdId, 2);
            }
            return;
        }
        // Set back to true in onRewardVideoAdLoad once the list holds an ad.
        rewardVideoReady = false;
        try {
            // Any exception from getting the load manager or starting the load is reported as "not
            // init" with code 2.
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // These handlers use the callback parameter, not the field, so load results go
                    // to the listener passed to this call.
                    if (callback != null) {
                        Log.e("KsRewardVideoManager", "Callback --> onError: " + msg);
                        callback.onAdError("ks", ksAdId, msg, code);
                    }
                }

                @Override
                public void onRequestResult(int code) {
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> adList) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                    // An empty or null list reports nothing, and rewardVideoReady stays false.
                    if (adList != null && adList.size() > 0) {
                        rewardVideoReady = true;
                        ksRewardVideoAd = adList.get(0);
                        if (callback != null) {
                            callback.onAdLoaded("ks", ksAdId);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) { // sdk 还没有初始化
                Log.e("KsRewardVideoManager","Callback --> onError: SDK未初始化");
                this.callback.onAdError("ks", ksAdId, "not init", 2);
            }
        }
    }

    /**
     * Runs the same id check as loadRewardVideo with a different message. After it, a ready ad is
     * shown; otherwise a new load starts without showing anything.
     */
    public void requestRewardVideo(RewardVideoManager.RewardVideoListener callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(ksAdId) || TextUtils.isEmpty(ksAdId.trim())) {
            if (callback != null) {
                Log.e("KsRewardVideoManager", "Callback --> onError: not adid");
                this.callback.onAdError("ks", ksAdId, "not adid", 2);
            }
            return;
        }
        if (rewardVideoReady) {
            this.showRewardVideo(callback);
        } else {
            this.loadRewardVideo(callback);
        }
    }
}
