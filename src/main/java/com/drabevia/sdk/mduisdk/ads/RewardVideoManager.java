/*
 * Requests and shows TTAdNative reward videos for one activity and forwards every SDK event to a
 * RewardVideoListener, tagged "pangle" plus the ad id. load() only fetches an ad. showOrLoad()
 * shows the stored ad when it is ready; otherwise it fetches one and sets showWhenCached, so the
 * cache callback shows the ad once it is cached. The listener field is replaced by every load or
 * show call, and pending callbacks read it when they fire, so events reach the most recently
 * passed listener. adReady goes true on load or cache and false on show, close, completion or
 * skip.
 */
package com.drabevia.sdk.mduisdk.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.drabevia.sdk.mduisdk.AdConstants;
import com.drabevia.sdk.mduisdk.utils.ConfigManager;
import com.drabevia.sdk.mduisdk.utils.LogUtil;

public class RewardVideoManager {
    /**
     * Static, so the id is shared by all instances: each constructor overwrites it and
     * loadRewardVideo writes its argument back.
     */
    public static String adId;
    private TTAdNative adNative;
    private boolean adReady = false;
    private Activity activity;
    private RewardVideoListener listener;
    private boolean showWhenCached;
    private TTRewardVideoAd rewardVideoAd;
    public RewardVideoManager(Activity activity) {
        this.activity = activity;
        adId = ConfigManager.getInstance(activity).getString(AdConstants.CSJ_REWARD_VIDEO_ID);
        // With an empty configured id, adNative stays null, and every later load ends in the "not
        // appid" error below.
        if (!TextUtils.isEmpty(adId)) {
            //创建TTAdNative对象,用于调用广告请求接口
            adNative = AdSdkInitializer.getAdManager().createAdNative(this.activity);
        }
    }
    
    private void loadRewardVideo(String adid) {
        adId = adid;
        // No request is made here; the listener, if set, gets an error with code 0 and the message
        // "not appid".
        if (adNative == null || TextUtils.isEmpty(adid)) {
            if (listener != null) {
                LogUtil.d("RewardVideoManager", "Callback --> onError: adid empty");
                listener.onAdError("pangle",adId,"not appid",0);
            }
            return;
        }
        //创建广告请求参数AdSlot
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adid) //广告位id
                    .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                    .build();
            // The callbacks arrive later and read the listener and showWhenCached fields as they
            // stand at that moment, not as they were when this request was made.
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    // The SDK error code is only logged; the listener receives the message with
                    // code 0.
                    LogUtil.d("RewardVideoManager", "Callback --> onError: " + code + ", " + message);
                    if (listener != null) {
                        listener.onAdError("pangle",adId,message,0);
                    }
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtil.e("RewardVideoManager", "Callback --> onRewardVideoCached");
                    adReady = true;
                    if (null != listener) {
                        listener.onAdCached("pangle",adId);
                    }
                    // showOrLoad shows the ad only if onRewardVideoAdLoad has already stored it;
                    // if it has not, showOrLoad issues another request instead.
                    if (showWhenCached) {
                        showOrLoad(listener);
                    }
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    LogUtil.e("RewardVideoManager", "Callback --> onRewardVideoCached()");
                    adReady = true;
                    if (null != listener) {
                        listener.onAdCached("pangle",adId);
                    }
                    // Same handling as the no-argument overload; the ad passed in is not stored
                    // here.
                    if (showWhenCached) {
                        showOrLoad(listener);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.e("RewardVideoManager", "Callback --> onRewardVideoAdLoad");
                    // adReady is set before the interaction listener is attached, and onAdLoaded
                    // is sent only after that listener is in place.
                    adReady = true;
                    rewardVideoAd = ad;
                    rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtil.e("RewardVideoManager", "Callback --> rewardVideoAd show");
                            // Clearing adReady on show means a later showOrLoad makes a new
                            // request instead of showing this ad again.
                            adReady = false;
                            if (listener != null) {
                                listener.onAdShown("pangle",adId);
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LogUtil.e("RewardVideoManager", "Callback --> rewardVideoAd bar click");
                            if (listener != null) {
                                listener.onAdBarClick("pangle",adId);
                            }
                        }

                        @Override
                        public void onAdClose() {
                            LogUtil.e("RewardVideoManager", "Callback --> rewardVideoAd close");
                            adReady = false;
                            if (listener != null) {
                                listener.onAdClosed("pangle",adId);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtil.e("RewardVideoManager", "Callback --> rewardVideoAd complete");
                            adReady = false;
                            if (listener != null) {
                                listener.onVideoComplete2("pangle",adId);
                            }
                        }

                        @Override
                        public void onVideoError() {
                            // A playback error is only logged: adReady is left unchanged and the
                            // listener is not told.
                            LogUtil.e("RewardVideoManager", "Callback --> rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String tips) {
                            String msg = "verify:" + rewardVerify + " amount:" +
                                    rewardAmount +
                                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + tips;
                            LogUtil.e("RewardVideoManager", "Callback --> " + msg);
                            // Only a verified reward without an error code reaches the listener;
                            // amount and name reach only the log.
                            if (listener != null && rewardVerify && errorCode == 0) {
                                listener.onRewardVerified("pangle",adId);
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtil.e("RewardVideoManager", "Callback --> rewardVideoAd has onSkippedVideo");
                            adReady = false;
                            if (listener != null) {
                                listener.onAdSkipped("pangle",adId);
                            }
                        }

                    });
                    if (listener != null) {
                        listener.onAdLoaded("pangle",adId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building the slot or issuing the request is reported with the
            // same "not appid" message as an empty id.
            if (listener != null) {
                LogUtil.d("RewardVideoManager", "Callback --> onError: not init");
                listener.onAdError("pangle",adId,"not appid",0);
            }
        }
    }

    public void load(RewardVideoListener listener) {
        // showWhenCached is cleared, so a cached ad waits for an explicit show call; the request
        // uses the static id last stored by a constructor or a load.
        this.showWhenCached = false;
        this.listener = listener;
        loadRewardVideo(adId);
    }

    public boolean isReady() {
        // Tracks the SDK callbacks only; it does not check that rewardVideoAd is set, because the
        // cache callbacks can set it without storing an ad.
        return adReady;
    }

    public void show(RewardVideoListener listener) {
        showOrLoad(listener);
    }

    public void showOrLoad(RewardVideoListener listener) {
        this.listener = listener;
        if (rewardVideoAd != null && adReady) {
            //该方法直接展示广告
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        } else {
            loadRewardVideo(adId);
            // Set even when loadRewardVideo has just failed early; only the cache callbacks read
            // it.
            showWhenCached = true;
        }
    }

    /**
     * Every call from RewardVideoManager passes "pangle" as adType, and every onAdError call from
     * it passes code 0.
     */
    public static interface RewardVideoListener {
        void onAdCached(String adType, String adId);
        void onAdLoaded(String adType, String adId);
        void onAdShown(String adType, String adId);
        void onAdBarClick(String adType, String adId);
        void onVideoComplete2(String adType, String adId);
        void onAdClosed(String adType, String adId);
        void onAdError(String adType, String adId, String message, int code);
        void onRewardVerified(String adType, String adId);
        void onAdSkipped(String adType, String adId);
    }
}
