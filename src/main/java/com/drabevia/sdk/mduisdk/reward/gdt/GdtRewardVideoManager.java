/*
 * Wraps GDT's express rewarded-video ad: the id comes from ConfigManager at construction, and
 * load, show, reward, click, close and error events go to a
 * RewardVideoManager.RewardVideoListener, each tagged "gdt" with the id. The SDK ad object is
 * built once and reused across loads; it is rebuilt only after onError clears it. The loaded flag
 * records whether showAD may be called, so a caller either checks isLoaded and then shows, or uses
 * showOrLoad, which starts a load when no ad is ready.
 */
package com.drabevia.sdk.mduisdk.reward.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.AdConstants;
import com.drabevia.sdk.mduisdk.ads.RewardVideoManager;
import com.drabevia.sdk.mduisdk.utils.ConfigManager;
import com.drabevia.sdk.mduisdk.utils.LogUtil;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 广点通 激励视频
 */
public class GdtRewardVideoManager {
    /**
     * Static and overwritten by each constructor, so the id of the latest instance is used and
     * reported by every instance.
     */
    public static String adId;
    private Activity activity;
    /**
     * Replaced by every loadAd and showOrLoad call. The SDK listener reads it when an event
     * arrives, so the newest listener gets events even for an ad loaded earlier.
     */
    private RewardVideoManager.RewardVideoListener callback;
    private ExpressRewardVideoAD rewardVideoAD;
    /**
     * True from onADLoad until onClose or onError, and cleared before each loadAD.
     */
    private boolean loaded;

    public GdtRewardVideoManager(Activity activity) {
        this.activity = activity;

        if (rewardVideoAD != null) {
            //清理老数据
            rewardVideoAD.destroy();
        }

        adId = ConfigManager.getInstance(activity).getString(AdConstants.KEY_GDT_REWARD_VIDEO_ID);
    }

    /**
     * 加载激励视频广告
     */
    public void loadAd(RewardVideoManager.RewardVideoListener listener) {
        callback = listener;

        // A blank or whitespace-only id fails at once with "not appid" and code 1, without
        // touching the SDK.
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(adId.trim())) {
            if (listener != null) {
                LogUtil.d("GdtRewardVideoManager", "Callback --> onError:appid empty");
                listener.onAdError("gdt", adId, "not appid", 1);
            }

            return;
        }

        if (rewardVideoAD == null) {
            rewardVideoAD = new ExpressRewardVideoAD(activity, adId, new ExpressRewardVideoAdListener() {
                @Override
                public void onADLoad() {
                    loaded = true;
                    LogUtil.d("GdtRewardVideoManager", "Callback --> onADLoad");
                    if (null != callback) {
                        callback.onAdLoaded("gdt", adId);
                    }
                }

                @Override
                public void onVideoCached() {
                    LogUtil.d("GdtRewardVideoManager", "Callback -->  onVideoCached");
                }

                @Override
                public void onShow() {
                    LogUtil.d("GdtRewardVideoManager", "Callback --> onShow");
                    if (null != callback) {
                        callback.onAdShown("gdt", adId);
                    }
                }

                @Override
                public void onExpose() {
                    LogUtil.d("GdtRewardVideoManager", "Callback --> onExpose");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    LogUtil.d("GdtRewardVideoManager", "Callback --> onReward");

                    if (null != callback) {
                        // The reward map is ignored; only the verification is forwarded.
                        callback.onRewardVerified("gdt", adId);
                    }
                }

                @Override
                public void onClick() {
                    LogUtil.d("GdtRewardVideoManager", "Callback --> onClick");
                    if (null != callback) {
                        callback.onAdBarClick("gdt", adId);
                    }
                }

                @Override
                public void onClose() {
                    LogUtil.d("GdtRewardVideoManager", "Callback --> onClose");

                    if (null != callback) {
                        callback.onAdClosed("gdt", adId);
                    }

                    // Cleared after close, so the next showOrLoad loads a fresh ad.
                    loaded = false;
                }

                @Override
                public void onError(AdError adError) {
                    LogUtil.d("GdtRewardVideoManager", "Callback --> onError:" + adError.getErrorMsg());

                    if (null != callback) {
                        callback.onAdError("gdt", adId, adError.getErrorCode() + ": " + adError.getErrorMsg(), 1);
                    }
                    loaded = false;
                    // Dropping the object makes the next loadAd build a new ExpressRewardVideoAD.
                    rewardVideoAD = null;
                }
            });
        }

        // Only synchronous failures in setup or loadAD land in the catch, where they are reported
        // as "not init".
        try {
            rewardVideoAD.setVolumeOn(true);

            // 服务端验证相关
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().
                    setCustomData("APP's custom data").
                    setUserId("APP's user id for server verify").
                    build();
            rewardVideoAD.setServerSideVerificationOptions(options);

            // 调用loadAD方法将发起拉取广告数据的请求
            loaded = false;
            rewardVideoAD.loadAD();
        } catch (Exception ex) {
            ex.printStackTrace();

            if (null != callback) {
                callback.onAdError("gdt", adId, "not init", 1);
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(RewardVideoManager.RewardVideoListener listener) {
        showOrLoad(listener);
    }

    public void showOrLoad(RewardVideoManager.RewardVideoListener listener) {
        this.callback = listener;

        // When nothing is loaded, this only loads: the listener gets onAdLoaded, and show must be
        // called again to display the ad.
        if (loaded) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // showAD is posted to the UI thread.
                    rewardVideoAD.showAD(activity);
                }
            });
        } else {
            loadAd(listener);
        }
    }
}
