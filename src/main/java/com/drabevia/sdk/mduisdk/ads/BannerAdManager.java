/*
 * Loads one banner ad into a caller-supplied container, trying ad networks in the order that
 * initAdConfig puts into adConfig, which must run before loadAndShowAd. loadAndShowAd takes the
 * next type. A CSJ entry goes through loadCsjBanner and the render callbacks bound in
 * bindCsjAdListeners, and a GDT entry goes through getOrCreateGdtBanner and loadAD. The failure
 * callbacks of both paths call loadAndShowAd again, so one instance walks down the list until a
 * banner shows or the entries run out. Events reach the NativeAdCallback listener, and the static
 * id fields, shared by all instances, decide which types are skipped.
 */
package com.drabevia.sdk.mduisdk.ads;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drabevia.sdk.mduisdk.AdPriorityList;
import com.drabevia.sdk.mduisdk.utils.LogUtil;
import com.drabevia.sdk.mduisdk.utils.ScreenUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class BannerAdManager {

    /**
     * loadAndShowAd compares the literals "CSJ" and "GDT", not these fields, so changing a field
     * alters what initAdConfig adds but not what is matched. A "KS" entry has no banner branch and
     * is passed over.
     */
    public static String csjType = "CSJ";  // 穿山甲
    public static String gdtType = "GDT";  // 广点通
    public static String ksType = "KS";   // 快手
    /**
     * Static, so it is shared by every instance. While it is empty, loadAndShowAd skips a CSJ
     * entry, and loadCsjBanner reads it at request time.
     */
    public static String csjAdId = "";  // 穿山甲id
    public static String gdtBannerId = "";  // 广点通banner id
    public static String ksBannerId = "";

    /**
     * Only initAdConfig assigns this. If loadAndShowAd runs first, next() throws a
     * NullPointerException; the catch logs it, tells the listener and nothing loads.
     */
    private AdPriorityList adConfig;

    private TTAdNative csjAdNative;
    private TTNativeExpressAd csjAd;

    /**
     * Created on the first GDT use and kept for the life of this manager; package-private.
     */
    UnifiedBannerView gdtBanner;
    private NativeAdCallback listener;
    /**
     * Each successful path clears it before adding, so it holds the one banner view added last.
     */
    ViewGroup container;
    private Activity activity;

    /**
     * The CSJ loader is built once here from the activity and reused by every CSJ request of this
     * instance.
     */
    public BannerAdManager(Activity activity, ViewGroup container, NativeAdCallback listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        csjAdNative = AdSdkInitializer.getAdManager().createAdNative(activity);
    }

    /**
     * banner大小，单位为像素
     */
    private FrameLayout.LayoutParams getBannerLayoutParams() {
        // Width is the display width in pixels and height is width / 6.4, rounded, so a 1080 px
        // wide display gives 1080 x 169 (168.75 rounded).
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        LogUtil.e("BannerAdManager", "screenSize.x:" + point.x);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4F)); // 宽高比例为 640 : 100 = 6.4
    }

    /**
     * Binds the render, interaction and download callbacks to a loaded CSJ ad; the download
     * callbacks only log.
     */
    private void bindCsjAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.e("BannerAdManager", "setExpressInteractionListener onAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.e("BannerAdManager", "setExpressInteractionListener onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.e("BannerAdManager", "onRenderFail");
                loadAndShowAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.e("BannerAdManager", "onRenderSuccess");
                // Clearing first keeps a single banner in the container even if a GDT view or an
                // earlier CSJ view is still there.
                container.removeAllViews();
                container.addView(view);
            }
        });
        ad.getInteractionType();
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtil.e("BannerAdManager", "onIdle 点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.e("BannerAdManager", "onDownloadActive 下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.e("BannerAdManager", "onDownloadPaused 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.e("BannerAdManager", "onDownloadFailed 下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtil.e("BannerAdManager", "onDownloadFinished 点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtil.e("BannerAdManager", "onInstalled 安装完成，点击图片打开");
            }
        });
    }

    private void loadCsjBanner(String csjAdId, int width, int height) {
        // Clears the container before the request, so the earlier banner is gone while the new one
        // loads, and the container stays empty if every type then fails.
        container.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjAdId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        // Results arrive asynchronously. onError clears the container again and tries the next
        // priority type without notifying the listener.
        csjAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.e("BannerAdManager", "loadExpressAd onError:" + msg);
                container.removeAllViews();
                loadAndShowAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is handled like a load error: the next priority type is tried.
                if (ads == null || ads.size() == 0) {
                    loadAndShowAd();
                    return;
                }
                // Only the first ad is used, matching the requested count of 1.
                csjAd = ads.get(0);
                csjAd.setSlideIntervalTime(30 * 1000); // 设置轮播间隔 ms
                bindCsjAdListeners(csjAd);
                LogUtil.e("BannerAdManager", "loadExpressAd onNativeExpressAdLoad");
                // onAdLoaded fires before rendering; the view only reaches the container later, in
                // onRenderSuccess.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // The listeners were bound just above, so the render outcome lands in
                // onRenderSuccess or onRenderFail.
                csjAd.render();
            }
        });
    }

    /**
     * The view is built only on the first call. Later calls reuse it and ignore posId, so a
     * changed gdtBannerId does not take effect for this instance. Every call puts it back into
     * the container, which the CSJ step may have emptied.
     */
    protected UnifiedBannerView getOrCreateGdtBanner(String posId) {
        if (gdtBanner == null) {
            if (gdtBanner != null) {
                gdtBanner.destroy();
            }
            gdtBanner = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError error) {
                    LogUtil.e("BannerAdManager", "UnifiedBannerView onNoAD:" + error.getErrorMsg());
                    if (listener != null) {
                        listener.onAdError(error.getErrorMsg());
                    }
                    loadAndShowAd();
                }

                @Override
                public void onADReceive() {
                    LogUtil.e("BannerAdManager", "UnifiedBannerView onADReceive");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onADExposure() {
                    LogUtil.e("BannerAdManager", "UnifiedBannerView onADExposure");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onADClosed() {
                    LogUtil.e("BannerAdManager", "UnifiedBannerView onADClosed");
                }

                @Override
                public void onADClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onADLeftApplication() {
                }
            });
        }
        container.removeAllViews();
        container.addView(gdtBanner, getBannerLayoutParams());
        gdtBanner.setRefresh(15); // 自动刷新间隔
        return gdtBanner;
    }

    /**
     * Takes the next entry from adConfig and starts a request for it when its id is set. The
     * position in the log is 3 minus adConfig.size(), so with two entries left it prints 1. An
     * unusable entry leads straight to the next one while size() is above zero. At zero the call
     * returns with no ad and no callback. Exceptions thrown synchronously become
     * listener.onAdError.
     */
    public void loadAndShowAd() {
        try {
            String adType = adConfig.next();
            LogUtil.e("BannerAdManager", "adType:" + adType + "    gdtBannerId:" + gdtBannerId);
            if ("CSJ".equals(adType) && !TextUtils.isEmpty(csjAdId)) {
                loadAdByType("CSJ");
                // Logged after the request starts, so a synchronous exception from loadAdByType
                // skips this line.
                LogUtil.e("BannerAdManager", "第" + (3 - adConfig.size()) + "优先级--请求穿山甲banner");
                return;
            } else if ("GDT".equals(adType) && !TextUtils.isEmpty(gdtBannerId)) {
                // loadAdByType knows the GDT path under the name "YLH", so the type is translated
                // here.
                loadAdByType("YLH");
                LogUtil.e("BannerAdManager", "第" + (3 - adConfig.size()) + "优先级--请求广点通banner");
                return;
            }
            if (adConfig.size() > 0) {
                loadAndShowAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BannerAdManager", "loadAndShowAd exception:" + e.toString());
            if (listener != null) {
                listener.onAdError(e.toString());
            }
        }
    }

    /**
     * Public entry that bypasses adConfig and the id checks. "CSJ" and "YLH" start a request, and
     * any other string does nothing. The CSJ size is the screen width in dp by width / 600 * 90,
     * truncated, so 360 dp gives 360 x 54.
     */
    public void loadAdByType(String type) {
        if ("CSJ".equals(type)) {
            loadCsjBanner(csjAdId, ScreenUtils.getScreenWidthDp(activity),
                    (int) (ScreenUtils.getScreenWidthDp(activity) / 600.0 * 90.0));
        } else if ("YLH".equals(type)) { // 广点通 banner
            UnifiedBannerView banner = getOrCreateGdtBanner(gdtBannerId);
            banner.loadAD();
        }
    }

    /**
     * Builds a fresh list on each call, so calling it again restarts the order at CSJ, then GDT,
     * then KS.
     */
    public void initAdConfig() {
        adConfig = new AdPriorityList();
        adConfig.add(csjType);
        adConfig.add(gdtType);
        adConfig.add(ksType);
    }

}
