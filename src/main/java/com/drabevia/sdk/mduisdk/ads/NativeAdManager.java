/*
 * Loads one native express ad into a caller-supplied container, trying CSJ, GDT and KS in the
 * order that initAdConfig puts into adConfig, which must run before loadAndShowAd. loadAndShowAd
 * dispatches to loadCsjAd, loadGdtAd or loadKsAd. CSJ and GDT results are rendered and placed in
 * the container by their render callbacks. Each load error, empty CSJ result or render failure
 * reports onAdError to the listener and then calls loadAndShowAd again, so one request can produce
 * several error callbacks before an ad shows. The ad size in dp is fixed once in the constructor
 * and used by the CSJ and GDT requests.
 */
package com.drabevia.sdk.mduisdk.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.drabevia.sdk.mduisdk.AdPriorityList;
import com.drabevia.sdk.mduisdk.utils.LogUtil;
import com.drabevia.sdk.mduisdk.utils.ScreenUtils;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdManager {

    public static String csjType = "CSJ";  // 穿山甲
    public static String gdtType = "GDT";  // 广点通
    public static String ksType = "KS";   // 快手
    /**
     * Static and shared by all instances; an empty id makes loadAndShowAd skip that type.
     */
    public static String csjAdId = "";  // 穿山甲id
    public static String gdtAdId = "";  // 广点通id
    public static String ksAdId = "";  // 快手id

    /**
     * Only initAdConfig assigns it. Calling loadAndShowAd before that throws inside its try, and
     * the exception is reported through onAdError.
     */
    private AdPriorityList adConfig;

    private Context context;
    NativeAdCallback listener;

    /**
     * Created on the first CSJ request and then reused.
     */
    TTAdNative csjAdNative;
    private TTNativeExpressAd csjAd;
    private NativeExpressAD2 gdtAd;

    private int adWidth;

    private int adHeight;

    ViewGroup container;

    public NativeAdManager(Context activity, ViewGroup container, NativeAdCallback listener) {
        this.context = activity;
        this.container = container;
        this.listener = listener;
        // Width is ScreenUtils.px2dp of the screen width minus twice dp2px(42), truncated to int.
        // Height is width / 16 * 13.5, so a width of 320 gives 270.
        adWidth = (int) ScreenUtils.px2dp(context, (ScreenUtils.getScreenWidth(context) - 2 * ScreenUtils.dp2px(context, 42.0F)));
        adHeight = (int) (adWidth / 16.0 * 13.5);
    }

    /**
     * Binds the render and interaction callbacks to a CSJ ad; the download callbacks are empty.
     */
    private void bindCsjAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.e("NativeAdManager", "loadCsjAd onAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.e("NativeAdManager", "loadCsjAd onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.e("NativeAdManager", "loadCsjAd onRenderFail");
                // A render failure clears the container, tells the listener and tries the next
                // priority type.
                container.removeAllViews();
                if (listener != null) {
                    listener.onAdError(msg);
                }
                loadAndShowAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.e("NativeAdManager", "loadCsjAd onRenderSuccess");
                // Clearing first leaves only this ad in the container.
                container.removeAllViews();
                container.addView(view);
                // The show is reported once, by the SDK's onAdShow above.
            }
        });
        // 仅下载类广告设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    private void loadCsjAd() {
        if (csjAdNative == null) {
            csjAdNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        // setExpressViewAcceptedSize takes the dp size computed in the constructor.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjAdId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();
        csjAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("NativeAdManager", "loadCsjAd onError:" + code + "   message:" + message);
                if (listener != null) {
                    listener.onAdError(message);
                }
                loadAndShowAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtil.e("NativeAdManager", "loadCsjAd onNativeExpressAdLoad");
                // An empty result goes through onError with code 0 and "no ad", so the listener
                // hears of it and the next type is tried.
                if (ads == null || ads.size() == 0) {
                    onError(0, "no ad");
                    return;
                }
                csjAd = ads.get(0);
                csjAd.setSlideIntervalTime(30 * 1000); // 设置轮播间隔 ms
                // onAdLoaded comes before rendering. Display is signalled later, through the
                // SDK's onAdShow.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Listeners are bound before renderCsjAd, so the render outcome reaches them.
                bindCsjAdListeners(csjAd);
                renderCsjAd();
            }
        });
    }

    private void loadGdtAd() {
        // A new NativeExpressAD2 is built on every GDT request, replacing gdtAd.
        gdtAd = new NativeExpressAD2(context, gdtAdId, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                LogUtil.e("NativeAdManager", "loadGdtAd onLoadSuccess");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Only the first ad of the list is used, as one was requested.
                final NativeExpressADData2 ad = list.get(0);
                ad.setAdEventListener(new AdEventListener() {
                    @Override
                    public void onClick() {
                        LogUtil.e("NativeAdManager", "loadGdtAd onClick");
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onRenderSuccess() {
                        LogUtil.e("NativeAdManager", "loadGdtAd onRenderSuccess");
                        container.removeAllViews();
                        container.addView(ad.getAdView());
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail() {
                        LogUtil.e("NativeAdManager", "loadGdtAd onRenderFail");
                        container.removeAllViews();
                        if (listener != null) {
                            listener.onAdError("render fail");
                        }
                        loadAndShowAd();
                    }
                });
                ad.render();
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtil.e("NativeAdManager", "loadGdtAd onNoAD:" + error.getErrorMsg());
                if (listener != null) {
                    listener.onAdError(error.getErrorMsg());
                }
                loadAndShowAd();
            }
        });
        // Exceptions from setting the size or starting the load are only printed; the listener
        // hears nothing and no further type is tried.
        try {
            gdtAd.setAdSize(adWidth, adHeight);
            gdtAd.loadAd(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadKsAd() {
        // ksAdId must parse as a long. A NumberFormatException propagates to the catch in
        // loadAndShowAd, which logs it, tells the listener and ends the chain.
        KsScene scene = new KsScene.Builder(Long.parseLong(ksAdId)).adNum(1).build();
        scene.setAdNum(1);
        // A load error is reported to the listener, and then the next type is tried.
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.e("NativeAdManager", "loadKsAd onError:" + code + "   message:" + msg);
                if (listener != null) {
                    listener.onAdError(msg);
                }
                loadAndShowAd();
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> adList) {
                LogUtil.e("NativeAdManager", "loadKsAd onNativeAdLoad");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Picks the next adConfig entry and starts its loader when the matching id is non-empty. The
     * logged position is 3 minus adConfig.size(), so two entries left prints 1. An entry whose id
     * is empty, or an unknown type, leads straight to the next while size() is above zero. At zero
     * it returns without any callback.
     */
    public void loadAndShowAd() {
        try {
            String adType = adConfig.next();
            LogUtil.e("NativeAdManager", "adType:" + adType);
            if ("CSJ".equals(adType) && !TextUtils.isEmpty(csjAdId)) {
                loadCsjAd();
                LogUtil.e("NativeAdManager", "第" + (3 - adConfig.size()) + "优先级--请求穿山甲信息流");
                return;
            } else if ("GDT".equals(adType) && !TextUtils.isEmpty(gdtAdId)) {
                loadGdtAd();
                LogUtil.e("NativeAdManager", "第" + (3 - adConfig.size()) + "优先级--请求广点通信息流");
                return;
            } else if ("KS".equals(adType) && !TextUtils.isEmpty(ksAdId)) {
                loadKsAd();
                LogUtil.e("NativeAdManager", "第" + (3 - adConfig.size()) + "优先级--请求快手信息流");
                return;
            }
            if (adConfig.size() > 0) {
                loadAndShowAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("NativeAdManager", "loadAndShowAd exception:" + e.toString());
            if (listener != null) {
                listener.onAdError(e.toString());
            }
        }
    }

    /**
     * Renders the last loaded CSJ ad again; before any CSJ load it does nothing.
     */
    public void renderCsjAd() {
        if (csjAd != null) {
            csjAd.render();
        }
    }

    /**
     * Builds a fresh list on each call, so calling it again restarts at CSJ, then GDT, then KS.
     */
    public void initAdConfig() {
        adConfig = new AdPriorityList();
        adConfig.add(csjType);
        adConfig.add(gdtType);
        adConfig.add(ksType);
    }

}
