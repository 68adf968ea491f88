/*
 * Loads splash and banner ads through the TTAdSdk native ad API and forwards their results and
 * events to one SplashAdCallback. loadAdByType picks the loader. Each loader creates a fresh
 * TTAdNative, sizes an AdSlot from the screen and registers listeners that call the callback.
 * setCallback must be called before any load, because the listeners use the callback without a
 * null check.
 */
package cn.solrodor.ad.eyecare.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.MainThread;

import cn.solrodor.ad.eyecare.c.SplashAdCallback;

import com.drabevia.sdk.mduisdk.utils.ScreenUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;

public class TtAdManager {

    private static volatile TtAdManager instance;
    /**
     * Static and replaced on every load, so only the most recent TTAdNative is kept.
     */
    private static TTAdNative adNative;
    /**
     * Shared by every load; replacing it redirects events from loads still in flight.
     */
    private SplashAdCallback callback;

    protected Context context;

    private TtAdManager(Context context) {
        this.context = context;
    }

    public static TtAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TtAdManager.class) {
                if (instance == null) {
                    instance = new TtAdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Identical to loadSplashAd except that it also logs errors, timeouts and each splash
     * interaction.
     */
    private void loadSplashAdLogged(String adCode) {
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The express size is given in dp and the image size in pixels, e.g. a 1080x2340 px screen
        // at density 3 gives 360x780 dp.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(context);
        int width = ScreenUtils.getScreenWidthPx(context);
        int height = ScreenUtils.getScreenHeightPx(context);
        float expressViewHeight = ScreenUtils.px2dp(context, height);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adCode)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        // The trailing 3000 is the timeout passed to the SDK in milliseconds; on expiry onTimeout
        // fires instead of onSplashAdLoad.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.e("CsjAdManager", "=========onError=======");
                callback.onSplashError(code, message);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // The ad reaches the callback before its interaction listener is attached; the
                // listener is still attached before this method returns.
                callback.onSplashLoaded(ad);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e("=============", "开屏广告点击");
                        callback.onSplashClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e("=============", "开屏广告展示");
                        callback.show();
                    }

                    @Override
                    public void onAdSkip() {
                        Log.e("=============", "开屏广告点击跳过");
                        callback.onSplashSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.e("=============", "开屏广告计时结束");
                        callback.onSplashTimeOver();
                    }
                });
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.e("CsjAdManager", "=========onTimeout=======");
                callback.timeout();
            }
        }, 3000);
    }

    private void loadSplashAd(String adCode) {
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        float expressViewWidth = ScreenUtils.getScreenWidthDp(context);
        int width = ScreenUtils.getScreenWidthPx(context);
        int height = ScreenUtils.getScreenHeightPx(context);
        float expressViewHeight = ScreenUtils.px2dp(context, height);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adCode)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        // Errors, timeouts, loads and every splash interaction are forwarded to the callback one
        // for one.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                callback.onSplashError(code, message);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                callback.onSplashLoaded(ad);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        callback.onSplashClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        callback.show();
                    }

                    @Override
                    public void onAdSkip() {
                        callback.onSplashSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        callback.onSplashTimeOver();
                    }
                });
            }

            @MainThread
            @Override
            public void onTimeout() {
                callback.timeout();
            }
        }, 3000);
    }

    /**
     * Requests one banner express ad at a fixed 600x150 accepted size, independent of the screen
     * size computed above.
     */
    private void loadBannerAd(String adCode) {
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        int width = ScreenUtils.getScreenWidthPx(context);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adCode).setAdCount(1)
                .setExpressViewAcceptedSize(600, 150)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Banner load errors go to the splash error callback, so the callback cannot tell
                // the two ad kinds apart.
                callback.onSplashError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result returns silently, with no callback.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad in the list gets a listener, and its events are only logged.
                list.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e("=============", "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e("=============", "开屏广告点击");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e("=============", "开屏广告点击");
                    }
                });
            }
        });
    }

    /**
     * 1 loads a plain splash, 2 a banner and 3 a logged splash; any other value does nothing.
     */
    public void loadAdByType(int adType, String adCode) {
        switch (adType) {
            case 1:
                loadSplashAd(adCode);
                break;
            case 2:
                loadBannerAd(adCode);
                break;
            case 3:
                loadSplashAdLogged(adCode);
                break;
            default:
                break;
        }
    }

    public void setCallback(SplashAdCallback callback) {
        this.callback = callback;
    }
}
