/*
 * Loads and shows one interstitial ad from the CSJ (Pangle), Kuaishou or GDT SDK for an Activity
 * that hosts a WebView, and reports load, display, click and close events to the page by running
 * receiveInterstitialResult(...) script through callH5Action. initPriorities fills the provider
 * order; loadAndShowAd then takes the next provider that has a configured id and hands it to
 * loadAd, which dispatches to that network's loader. While providers remain, each loader's failure
 * callback calls loadAndShowAd again, so a failed network falls through to the next and the page
 * sees load_fail only once none are left. A successful load leads straight to showing: CSJ after
 * rendering, GDT on receipt and Kuaishou at once. The callbacks share the adType field, the static
 * ids and the current ad objects, and show and close also go to the InterstitialListener.
 */
package com.drabevia.sdk.mduisdk.interstitial;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.drabevia.sdk.mduisdk.AdPriorityList;
import com.drabevia.sdk.mduisdk.ads.AdSdkInitializer;
import com.drabevia.sdk.mduisdk.utils.AdReporter;
import com.drabevia.sdk.mduisdk.utils.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class InterstitialManager {
    /**
     * Used to create and show ads, to report events and to post script to the UI thread.
     */
    private Activity activity;
    /**
     * Target of callH5Action; when it is null, nothing reaches the page.
     */
    private WebView webView;
    /**
     * Providers still to try. initPriorities fills it, loadAndShowAd polls it, and every failure
     * callback checks its size to decide on fallback, so it must be set before any load starts.
     */
    private AdPriorityList adPriority;
    /**
     * Created on the first CSJ load and reused for later loads.
     */
    private TTAdNative csjAd;
    /**
     * Last loaded CSJ ad. renderCsjAd and onRenderSuccess act on this field, so it must be set
     * before rendering starts.
     */
    private TTNativeExpressAd csjExpressAd;
    private UnifiedInterstitialAD gdtAd;
    /**
     * Set by loadAd to "CSJ", "KS" or "YLH" and placed in every script message. Because it is a
     * single field, callbacks from an earlier ad report whatever type the latest loadAd set.
     */
    private String adType;
    private InterstitialListener listener;

    /**
     * Id of the GDT ad that createGdtAd built last.
     */
    private String currentGdtId;

    /**
     * Static, so shared by all instances and set from outside; loadAndShowAd skips a provider
     * whose id is empty.
     */
    public static String csjAdId = "";
    public static String ksAdId = "";

    // 广点通（优量汇）
    public static String gdtAdId = "";

    /**
     * No provider order is set here, so initPriorities must run before loadAndShowAd.
     */
    public InterstitialManager(Activity activity, WebView webView, InterstitialListener listener) {
        this.activity = activity;
        this.webView = webView;
        this.listener = listener;
    }

    private void bindCsjInteraction(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                // With adType "CSJ" the page runs receiveInterstitialResult('display','CSJ').
                callH5Action("receiveInterstitialResult('display','" + adType + "')");

                if (listener != null) {
                    listener.onAdShow();
                }

                AdReporter.reportEvent(activity, "show", "pangle", csjAdId, null);
            }

            @Override
            public void onAdClicked(View view, int type) {
                callH5Action("receiveInterstitialResult('click','" + adType + "')");
                AdReporter.reportEvent(activity, "click", "pangle", csjAdId, null);
            }

            @Override
            public void onAdDismiss() {
                callH5Action("receiveInterstitialResult('close','" + adType + "')");
                if (listener != null) {
                    listener.onAdClose();
                }
                AdReporter.reportEvent(activity, "close", "pangle", csjAdId, null);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The CSJ ad is shown only after rendering succeeds. renderCsjAd starts rendering
                // once loading is done; a render failure is handled like a load failure.
                csjExpressAd.showInteractionExpressAd(activity);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // When a render fails and providers remain, the next one is tried without telling
                // the page. Only when none remain does the page get load_fail with the render
                // message. No AdReporter event is sent in either case.
                if (adPriority.size() > 0) {
                    loadAndShowAd();
                } else {
                    callH5Action("receiveInterstitialResult('load_fail','" + adType + "','" + msg + "')");
                }
            }
        });
    }

    /**
     * width and height set the accepted express view size; loadAd always passes 300 by 300.
     */
    private void loadCsjAd(final String adId, int width, int height) {
        if (TextUtils.isEmpty(adId)) {
            callH5Action("receiveInterstitialResult('load_fail','" + adType + "','" + "adid == null" + "')");
            return;
        }

        if (csjAd == null) {
            csjAd = AdSdkInitializer.getAdManager().createAdNative(activity);
        }

        // One ad is requested per slot, so the load callback uses only the first ad in the list.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setAdCount(1).setExpressViewAcceptedSize(width, height).build();
        csjAd.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // 加载失败回调
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.e("InterstitialManager", "TOutiao onError" + errorMsg);

                if (adPriority.size() > 0) {
                    // 还有下一优先级的广告，继续请求
                    loadAndShowAd();
                } else {
                    callH5Action("receiveInterstitialResult('load_fail','" + adType + "','" + errorMsg + "')");
                }

                // Sent for each failed CSJ attempt, whether or not a fallback follows.
                AdReporter.reportEvent(activity, "load_fail", "pangle", adId, null);
            }

            // 加载成功回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is handled like a load error.
                if (ads == null || ads.size() == 0) {
                    // If this is the last provider, the page receives load_fail with the message
                    // "no ad".
                    onError(0, "no ad");
                    return;
                }

                csjExpressAd = ads.get(0);
                bindCsjInteraction(csjExpressAd);

                callH5Action("receiveInterstitialResult('load_success','" + adType + "')");
                AdReporter.reportEvent(activity, "load_success", "pangle", adId, null);

                // Rendering starts only after load_success has been sent; display follows later
                // through onAdShow.
                renderCsjAd();
            }
        });
    }

    /**
     * Any previous ad is closed and destroyed first, so a new one is always built.
     */
    private UnifiedInterstitialAD createGdtAd(final String gdtAdId) {
        if (gdtAd != null) {
            gdtAd.close();
            gdtAd.destroy();
            gdtAd = null;
        }

        // gdtAd was set to null just above, so this branch always runs and a new ad is built on
        // every call.
        if (!gdtAdId.equals(currentGdtId) || gdtAd == null) {
            gdtAd = new UnifiedInterstitialAD(activity, gdtAdId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    LogUtil.e("InterstitialManager", "onADReceive");

                    // The page gets load_success here and the ad is shown at once; AdReporter's
                    // load_success waits for onVideoCached instead.
                    callH5Action("receiveInterstitialResult('load_success','" + adType + "')");

                    showGdtAd();
                }

                @Override
                public void onVideoCached() {
                    LogUtil.e("InterstitialManager", "onVideoCached");

                    AdReporter.reportEvent(activity, "load_success", "gdt", gdtAdId, null);
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e("InterstitialManager", "YLH onError" + adError.getErrorMsg());

                    if (adPriority.size() > 0) {
                        // 还有下一优先级的广告，继续请求
                        loadAndShowAd();
                    } else {
                        callH5Action("receiveInterstitialResult('load_fail','" + adType + "','" + adError.getErrorMsg() + "')");
                    }

                    AdReporter.reportEvent(activity, "load_fail", "gdt", gdtAdId, null);
                }

                @Override
                public void onADOpened() {
                    LogUtil.e("InterstitialManager", "onADOpened");
                }

                @Override
                public void onADExposure() {
                    callH5Action("receiveInterstitialResult('display','" + adType + "')");
                    if (listener != null) {
                        listener.onAdShow();
                    }

                    // GDT reports exposure under the event name "display", while CSJ and Kuaishou
                    // use "show".
                    AdReporter.reportEvent(activity, "display", "gdt", gdtAdId, null);
                }

                @Override
                public void onADClicked() {
                    callH5Action("receiveInterstitialResult('click','" + adType + "')");
                    AdReporter.reportEvent(activity, "click", "gdt", gdtAdId, null);
                }

                @Override
                public void onADLeftApplication() {
                    LogUtil.e("InterstitialManager", "onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    callH5Action("receiveInterstitialResult('close','" + adType + "')");
                    if (listener != null) {
                        listener.onAdClose();
                    }

                    AdReporter.reportEvent(activity, "close", "gdt", gdtAdId, null);
                }
            });
            currentGdtId = gdtAdId;
        }

        return gdtAd;
    }

    /**
     * When the ad is not valid, only a toast appears: the page and the listener receive nothing.
     */
    private void showGdtAd() {
        if (gdtAd != null && gdtAd.isValid()) {
            gdtAd.show();
        } else {
            //不在插屏广告的展示有效期内
            Toast.makeText(activity, "请加载广告后再进行展示 \uFF01 ", Toast.LENGTH_LONG).show();
        }
    }

    private void loadKsAd(final String adId) {
        if (TextUtils.isEmpty(adId)) {
            callH5Action("receiveInterstitialResult('load_fail','" + adType + "','" + "adid == null" + "')");
            return;
        }

        // KsScene needs a numeric id. A non-numeric id throws NumberFormatException here, and
        // loadAd catches it and sends load_fail without trying the next provider.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (adPriority.size() > 0) {
                    // 还有下一优先级的广告，继续请求
                    loadAndShowAd();
                } else {
                    callH5Action("receiveInterstitialResult('load_fail','" + adType + "','" + msg + "')");
                }

                AdReporter.reportEvent(activity, "load_fail", "kuaishou", adId, null);
            }

            @Override
            public void onRequestResult(int adCount) {

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // An empty result is handled like a load error.
                if (list == null || list.size() == 0) {
                    onError(0, "no ad");
                    return;
                }
                // Only the first ad is used. A null first entry ends the flow with no message and
                // no fallback.
                KsInterstitialAd ad = list.get(0);

                if (ad != null) {
                    ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            callH5Action("receiveInterstitialResult('click','" + adType + "')");
                            AdReporter.reportEvent(activity, "click", "kuaishou", adId, null);
                        }

                        @Override
                        public void onAdShow() {
                            callH5Action("receiveInterstitialResult('display','" + adType + "')");
                            if (listener != null) {
                                listener.onAdShow();
                            }

                            AdReporter.reportEvent(activity, "show", "kuaishou", adId, null);
                        }

                        @Override
                        public void onAdClosed() {
                            callH5Action("receiveInterstitialResult('close','" + adType + "')");
                            if (listener != null) {
                                listener.onAdClose();
                            }

                            AdReporter.reportEvent(activity, "close", "kuaishou", adId, null);
                        }

                        @Override
                        public void onPageDismiss() {
                        }

                        @Override
                        public void onSkippedAd() {

                        }

                        @Override
                        public void onVideoPlayStart() {
                        }

                        @Override
                        public void onVideoPlayEnd() {
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }
                    });

                    callH5Action("receiveInterstitialResult('load_success','" + adType + "')");

                    AdReporter.reportEvent(activity, "load_success", "kuaishou", adId, null);

                    // Shown immediately after load_success, with null as the second argument.
                    ad.showInterstitialAd(activity, null);
                }
            }
        });
    }

    /**
     * Does nothing when no CSJ ad has been loaded.
     */
    private void renderCsjAd() {
        if (null != csjExpressAd) {
            csjExpressAd.render();
        }
    }

    /**
     * createGdtAd replaces any previous GDT ad. The outcome of loadAD arrives through onADReceive
     * or onNoAD.
     */
    private void loadGdtAd(String adId) {
        if (TextUtils.isEmpty(adId)) {
            callH5Action("receiveInterstitialResult('load_fail','" + adType + "','" + "adid == null" + "')");
            return;
        }

        gdtAd = createGdtAd(adId);
        gdtAd.loadAD();
    }

    public void loadAndShowAd() {
        try {
            // Takes the next provider name. The names are compared with "CSJ", "KS" and "GDT", and
            // GDT is passed on as "YLH" because loadAd dispatches on that label.
            String curAdType = adPriority.poll();
            if ("CSJ".equals(curAdType) && !TextUtils.isEmpty(csjAdId)) {
                loadAd(csjAdId, "CSJ");
                // The logged rank is 3 minus the remaining entries; with 2 left, it logs rank 1.
                LogUtil.e("InterstitialManager", "第" + (3 - adPriority.size()) + "优先级--请求穿山甲插屏");
            } else if ("KS".equals(curAdType) && !TextUtils.isEmpty(ksAdId)) {
                loadAd(ksAdId, "KS");
                LogUtil.e("InterstitialManager", "第" + (3 - adPriority.size()) + "优先级--请求快手插屏");
            } else if ("GDT".equals(curAdType) && !TextUtils.isEmpty(gdtAdId)) {
                loadAd(gdtAdId, "YLH");
                LogUtil.e("InterstitialManager", "第" + (3 - adPriority.size()) + "优先级--请求广点通插屏");
            } else if (adPriority.size() > 0) {
                loadAndShowAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("InterstitialManager", "loadAndShowAd exception:" + e.toString());
            callH5Action("receiveInterstitialResult('load_fail','" + adType + "','" + e.getMessage() + "')");
        }
    }

    /**
     * Every page notification goes through this method, which logs the script before sending it.
     */
    public void callH5Action(final String actionJs) {
        LogUtil.e("InterstitialManager", "callH5Action:" + actionJs);
        if (webView != null && !TextUtils.isEmpty(actionJs)) {
            try {
                // WebView must be used on the UI thread, and this method is called from SDK
                // callbacks.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // evaluateJavascript exists from API 19 and logs the script's result.
                        // Older devices use a javascript: URL, which returns no value.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("javascript:" + actionJs, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtil.e("InterstitialManager", "callH5Action " + actionJs + " response:" + value);
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:" + actionJs);
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.d("InterstitialManager", "callH5Action Exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * adType is set before dispatch so that every callback of this load labels its events with it;
     * an unknown type loads nothing. Only exceptions raised synchronously are caught here, while
     * asynchronous failures arrive through each loader's callbacks.
     */
    public void loadAd(String adId, String adType) {
        this.adType = adType;

        try {
            if ("CSJ".equals(adType)) {
                loadCsjAd(adId, 300, 300);
            } else if ("YLH".equals(adType)) {
                loadGdtAd(adId);
            } else if ("KS".equals(adType)) {
                loadKsAd(adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("InterstitialManager", "loadAndShowAd exception:" + e.toString());
            callH5Action("receiveInterstitialResult('load_fail','" + this.adType + "','" + e.getMessage() + "')");
        }
    }

    /**
     * Builds a new list in CSJ, Kuaishou, GDT order. Because loadAndShowAd polls entries from it,
     * call this again before starting another round.
     */
    public void initPriorities() {
        adPriority = new AdPriorityList();
        adPriority.add(AdSdkInitializer.csjProvider);
        adPriority.add(AdSdkInitializer.ksProvider);
        adPriority.add(AdSdkInitializer.gdtProvider);
    }

    /**
     * Only show and close reach this listener; clicks and load results go only to the page.
     */
    public interface InterstitialListener {
        void onAdShow();

        void onAdClose();
    }
}
