/*
 * Shows one splash ad by trying ad networks in the order held in an AdPriorityList.
 * registerAdTypes must run before loadSplash. loadSplash takes the next type and starts that
 * network's request if its static code id is non-empty; otherwise it moves straight on. Every
 * failure path (error, timeout, no ad, show error) tells the SplashListener and then calls
 * loadSplash again, so the next network is tried. When no types remain, the container is hidden.
 * CSJ and KS hand a view to onSplashViewReady for the caller to place, while GDT draws into the
 * container itself and passes null.
 */
package com.drabevia.sdk.mduisdk.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.drabevia.sdk.mduisdk.AdPriorityList;
import com.drabevia.sdk.mduisdk.utils.LogUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdManager {
    public static String csjType = "CSJ";
    public static String gdtType = "GDT";
    public static String ksType = "KS";
    /**
     * Code ids are set by the caller before loading; an empty id makes loadSplash skip that
     * network.
     */
    public static String csjCodeId = "";
    public static String gdtCodeId = "";
    public static String ksCodeId = "";
    /**
     * Stays null until registerAdTypes runs; loadSplash's catch block relies on this null check.
     */
    private AdPriorityList sdkTypes;
    private TTAdNative adNative;
    private ViewGroup container;
    private SplashListener listener;
    private boolean adLoaded;
    private Activity activity;

    public SplashAdManager(Activity activity, ViewGroup container, SplashListener listener) {
        this.listener = listener;
        this.container = container;
        this.activity = activity;
    }

    //加载穿山甲开屏广告
    private void loadCsjSplash() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Created on first use and reused for later CSJ requests made by this manager.
        if (adNative == null) {
            adNative = AdSdkInitializer.getAdManager().createAdNative(activity);
        }
        // The 2000 passed after the listener is the load timeout in milliseconds for
        // TTAdNative.loadSplashAd; when it runs out, onTimeout fires.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.log("SplashAdManager","mTTAdNative.loadSplashAd onError:"+errMsg);
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }
                loadSplash();
            }

            @MainThread
            @Override
            public void onTimeout() {
                // A timeout, like an error, first notifies the listener and then falls through to
                // the next network in priority order.
                adLoaded = true;
                LogUtil.log("SplashAdManager","mTTAdNative.loadSplashAd onTimeout");
                if (listener != null) {
                    listener.onTimeout();
                }
                loadSplash();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtil.log("SplashAdManager","mTTAdNative.loadSplashAd onSplashAdLoad");
                adLoaded = true;
                // A null ad ends this request silently: the listener gets no callback and no
                // further network is tried.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                if (listener != null) {
                    // The view is only handed to the listener; this manager never adds it to
                    // container.
                    listener.onSplashViewReady(view);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("SplashAdManager", "onAdClicked");
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("SplashAdManager", "onAdShow");
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("SplashAdManager", "onAdSkip");
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("SplashAdManager", "onAdTimeOver");
                        if (listener != null) {
                            listener.onAdTimeOver();
                        }
                    }
                });
            }

        }, 2000);
    }

    private void showGdtSplash(Activity activity, ViewGroup adContainer, View skipContainer, String posId, SplashADListener adListener) {
        SplashAD splashAD = createGdtSplashAd(activity, skipContainer, posId, adListener, 0);
        // fetchAndShowIn loads the ad and draws it straight into adContainer, which is why the GDT
        // path has no view to return.
        splashAD.fetchAndShowIn(adContainer);
    }

    protected SplashAD createGdtSplashAd(Activity activity, View skipContainer, String posId, SplashADListener adListener, Integer fetchDelay) {
        // A null delay is treated as 0. The method is protected, so a subclass can override how
        // the SplashAD is created.
        if (fetchDelay == null) {
            fetchDelay = 0;
        }
        return new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
    }

    private void loadGdtSplash() {
        showGdtSplash(activity, container, null, gdtCodeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.log("SplashAdManager", "loadYlhSplashAd onADDismissed");
                if (listener != null) {
                    // A GDT dismissal is reported as onAdTimeOver, the same end event that CSJ
                    // uses.
                    listener.onAdTimeOver();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.log("SplashAdManager", "loadYlhSplashAd onNoAD:"+adError.getErrorMsg());
                if (listener != null) {
                    // The listener receives code 0 and an empty message; the GDT error text goes
                    // only to the log.
                    listener.onError(0, "");
                }
                loadSplash();
            }

            @Override
            public void onADPresent() {
                LogUtil.log("SplashAdManager", "loadYlhSplashAd onADPresent");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                LogUtil.log("SplashAdManager", "loadYlhSplashAd onADClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtil.log("SplashAdManager", "loadYlhSplashAd onADTick");
            }

            @Override
            public void onADExposure() {
                LogUtil.log("SplashAdManager", "loadYlhSplashAd onADExposure");
                if (listener != null) {
                    // onADPresent also calls onAdShow, so the listener can receive onAdShow twice
                    // for one GDT ad.
                    listener.onAdShow();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                LogUtil.log("SplashAdManager", "loadYlhSplashAd onADLoaded");
                if (listener != null) {
                    // Passes null because GDT renders into container itself.
                    listener.onSplashViewReady(null);
                }
            }
        });
    }

    public void loadSplash() {
        try {
            String type = sdkTypes.next();
            // The container is made visible before any request starts and is hidden again only
            // when no types remain.
            container.setVisibility(View.VISIBLE);
            LogUtil.e("SplashAdManager","adType:"+type);
            // Matches string literals, not the csjType, gdtType and ksType fields, so changing
            // those fields changes what registerAdTypes adds without changing what matches here.
            // The rank in the log is 3 minus remaining(), which fits the three types that
            // registerAdTypes adds.
            if ("KS".equals(type)&&!TextUtils.isEmpty(ksCodeId)) {
                loadKsSplash();
                LogUtil.e("SplashAdManager","第"+(3-sdkTypes.remaining())+"优先级--请求快手splash");
            } else if ("CSJ".equals(type)&&!TextUtils.isEmpty(csjCodeId)) {
                loadCsjSplash();
                LogUtil.e("SplashAdManager","第"+(3-sdkTypes.remaining())+"优先级--请求穿山甲splash");
            } else if ("GDT".equals(type)&&!TextUtils.isEmpty(gdtCodeId)) {
                loadGdtSplash();
                LogUtil.e("SplashAdManager","第"+(3-sdkTypes.remaining())+"优先级--请求广点通splash");
            } else if (sdkTypes.remaining() > 0) {
                loadSplash();
            } else {
                // Nothing is left to try; the listener gets no callback in this branch.
                container.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("SplashAdManager", "loadAndShowAd exception:"+ex.toString());
            // Handled like a load error: the listener is told and the next network is tried.
            if (listener != null) {
                listener.onError(0, ex.toString());
            }
            // Without registerAdTypes, next() throws because sdkTypes is null, and this check
            // stops loadSplash from calling itself again endlessly.
            if (sdkTypes != null) {
                loadSplash();
            }
        }
    }

    public void loadKsSplash() {
        // The id must be numeric. Long.parseLong throws otherwise, and loadSplash catches that
        // when it is the caller and moves on to the next network.
        KsScene splashScene = new KsScene.Builder(Long.parseLong(ksCodeId)) // 此广告位的id
                .needShowMiniWindow(true) // 开屏结束后是否需要显示视频的小窗
                .build();
        // The KS callbacks below pass the SDK code to onError but replace its message with an
        // empty string.
        KsAdSDK.getLoadManager().loadSplashScreenAd(splashScene, new KsLoadManager.SplashScreenAdListener() {
            /**
             * 请求失败回调
             *
             * @param code 错误码
             * @param msg 错误信息
             */
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, "");
                }
                loadSplash();
            }

            @Override
            public void onNoAD(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, "");
                }
                loadSplash();
            }

            /**
             * 请求开屏广告成功后回调
             *
             * @param ksSplashScreenAd 开屏广告实体
             */
            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                if (listener != null) {
                    // The view is created with an interaction listener and given to the caller
                    // only when a SplashListener is set.
                    listener.onSplashViewReady(ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdShowEnd() {

                        }
                        /**
                         * 广告展示出错
                         */
                        @Override
                        public void onAdShowError(int code, String msg) {
                            if (listener != null) {
                                listener.onError(code, "");
                            }
                            // A show error still falls through to the next network, even though a
                            // KS view was already handed over.
                            loadSplash();
                        }
                        /**
                         * 点击回调
                         */
                        @Override
                        public void onAdClicked() {
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }
                        /**
                         * 开屏广告展示回调
                         */
                        @Override
                        public void onAdShowStart() {
                            if (listener != null) {
                                listener.onAdShow();
                            }
                        }

                        @Override
                        public void onVideoSoundEnable(int type) {

                        }
                    }));
                }
            }

        });
    }

    /**
     * Each call builds a new list, so calling it again restarts the order from CSJ, then GDT, then
     * KS.
     */
    public void registerAdTypes() {
        sdkTypes = new AdPriorityList();
        sdkTypes.add(csjType);
        sdkTypes.add(gdtType);
        sdkTypes.add(ksType);
    }
}
