/*
 * Checks that the splash, banner and native managers fall back across networks in priority order.
 * Each test initialises only some ad SDKs and sets the managers' static slot-id fields directly,
 * not through config. Each manager is built on container with a recording listener, then
 * registerAdTypes or initAdConfig runs before the load call. The tests check both the recorded
 * events and which view ends up in container and whether it is shown.
 */
package com.drabevia.sdk.mduisdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.drabevia.sdk.mduisdk.ads.AdSdkInitializer;
import com.drabevia.sdk.mduisdk.ads.BannerAdManager;
import com.drabevia.sdk.mduisdk.ads.NativeAdCallback;
import com.drabevia.sdk.mduisdk.ads.NativeAdManager;
import com.drabevia.sdk.mduisdk.ads.SplashAdManager;
import com.drabevia.sdk.mduisdk.ads.SplashListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;

/** Splash, banner and native ads: each walks its networks in priority order. */
public class SplashAndFeedAdsTest extends SdkTest {

    @Test
    public void splashFallsBackFromCsjToGdtToKs() {
        AdSdkInitializer.initKs(activity, "ks-app"); // Pangle and GDT fail: not initialised
        SplashAdManager.csjCodeId = "csj-splash";
        SplashAdManager.gdtCodeId = "gdt-splash";
        SplashAdManager.ksCodeId = "4000001";
        SplashAdManager splash = new SplashAdManager(activity, container, listener(SplashListener.class));
        splash.registerAdTypes();
        splash.loadSplash();
        idle();
        // Pangle fails with code 1001 and GDT with code 0 and an empty message, then Kuaishou
        // hands over a TextView, which the recording listener puts into container.
        assertEquals(asList("onError(1001, TTAdSdk is not initialised)", "onError(0, )",
                "onSplashViewReady(TextView)", "onAdShow()"), events);
        assertEquals(View.VISIBLE, container.getVisibility());
        // isShown is true only when the view and every ancestor are visible and attached, so this
        // also checks that the fallback left container visible.
        assertTrue(container.getChildAt(0).isShown());
    }

    @Test
    public void bannerWalksPastAFailedCsjToGdtThenShowsCsjOnceInitialised() {
        AdSdkInitializer.initGdt(activity, "gdt-app");
        BannerAdManager.csjAdId = "csj-banner";
        BannerAdManager.gdtBannerId = "gdt-banner";
        BannerAdManager banner = new BannerAdManager(activity, container, listener(NativeAdCallback.class));
        banner.initAdConfig();
        banner.loadAndShowAd();
        idle();
        // The failed Pangle banner produces no listener event here, whereas the native ad below
        // reports its Pangle failure as onAdError.
        assertEquals(asList("onAdLoaded()", "onAdShow()"), events);
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        assertTrue(((UnifiedBannerView) container.getChildAt(0)).getChildAt(0).isShown());

        // Each round repeats initAdConfig before loadAndShowAd on the same manager.
        banner.initAdConfig();
        banner.loadAndShowAd(); // Pangle's step empties the container and fails again: GDT's banner is back
        idle();
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView && container.getChildAt(0).isShown());

        AdSdkInitializer.initCsj(activity, "csj-app");
        idle();
        banner.initAdConfig();
        banner.loadAndShowAd();
        idle();
        // A count of one means GDT's banner was removed and only Pangle's TextView remains.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof TextView && container.getChildAt(0).isShown());
    }

    @Test
    public void nativeAdWalksPastAFailedCsjToGdtOrKsThenRendersCsjOnceInitialised() {
        AdSdkInitializer.initGdt(activity, "gdt-app");
        NativeAdManager.csjAdId = "csj-feed";
        NativeAdManager.gdtAdId = "gdt-feed";
        NativeAdManager.ksAdId = "4000001";
        NativeAdManager feed = new NativeAdManager(activity, container, listener(NativeAdCallback.class));
        feed.initAdConfig();
        feed.loadAndShowAd();
        idle();
        assertEquals(1, container.getChildCount());
        // The click is made on the rendered view itself, and its onAdClicked is expected last in
        // the event list.
        container.getChildAt(0).performClick();
        assertEquals(asList("onAdError(TTAdSdk is not initialised)", "onAdLoaded()", "onAdShow()", "onAdClicked()"), events);
        assertTrue(container.getChildAt(0).isShown());

        events.clear();
        // With GDT's id empty, no GDT event appears: the walk goes from Pangle's error straight to
        // Kuaishou's, and nothing loads.
        NativeAdManager.gdtAdId = "";
        feed.initAdConfig();
        feed.loadAndShowAd();
        idle();
        assertEquals(asList("onAdError(TTAdSdk is not initialised)", "onAdError(KsAdSDK is not initialised)"), events);

        events.clear();
        AdSdkInitializer.initCsj(activity, "csj-app");
        idle();
        feed.initAdConfig();
        feed.loadAndShowAd();
        idle();
        // Pangle now succeeds first, so there is no error event, and container holds a single view
        // again.
        assertEquals(asList("onAdLoaded()", "onAdShow()"), events);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).isShown());
    }
}
