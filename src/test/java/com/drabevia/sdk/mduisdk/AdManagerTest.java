/*
 * Checks the SDK layer that sits over the ad networks: the per-network initialisers and AdManager.
 * Each initialiser starts its network only when given a non-empty app id. The test sees this
 * through each SDK's own init state and, for Kuaishou, through a native ad load reported to the
 * SdkTest listener. AdManager must be inited with a user id before openH5Task. The task page is a
 * WebActivity started on a URL built from the app id, device id and user id.
 */
package com.drabevia.sdk.mduisdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.ui.WebActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.drabevia.sdk.mduisdk.ads.AdSdkInitializer;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The ad SDKs' initialisers and AdManager, the SDK's entry: init and the H5 task page. */
public class AdManagerTest extends SdkTest {

    @Test
    public void initialisersStartEachNetworkGivenAnAppIdOnly() {
        KsScene scene = new KsScene.Builder(4000001L).build();
        AdSdkInitializer.initCsj(activity, "");
        AdSdkInitializer.initGdt(activity, "");
        AdSdkInitializer.initKs(activity, "");
        idle();
        // Kuaishou's init state is not read here, so a load serves as the probe: it errors while
        // the SDK is not started.
        KsAdSDK.getLoadManager().loadNativeAd(scene, listener(KsLoadManager.NativeAdListener.class));
        idle();
        assertFalse(TTAdSdk.isInitSuccess());
        assertFalse(GDTADManager.getInstance().isInitialized());
        assertEquals(asList("onError(2001, KsAdSDK is not initialised)"), events);

        events.clear();
        AdSdkInitializer.initCsj(activity, "csj-app");
        AdSdkInitializer.initGdt(activity, "gdt-app");
        AdSdkInitializer.initKs(activity, "ks-app");
        idle(); // Pangle's init runs on the main looper
        KsAdSDK.getLoadManager().loadNativeAd(scene, listener(KsLoadManager.NativeAdListener.class));
        idle();
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(GDTADManager.getInstance().isInitialized());
        assertEquals(asList("onNativeAdLoad(ArrayList)"), events);
    }

    @Test
    public void initFailsWithoutUserAndOnceInitOpensTheH5TaskPage() {
        AdManager sdk = AdManager.getInstance(activity);
        CommonCallBack callBack = listener(CommonCallBack.class);
        // An empty user id fails the init; the same call with u1001 succeeds, so the callback sees
        // one failure and then one success.
        sdk.init(activity, "md-app", "", "md-key", "device-1", callBack);
        sdk.init(activity, "md-app", "u1001", "md-key", "device-1", callBack);
        assertEquals(asList("onFailure(userId is empty)", "onSuccess(init success)"), events);

        sdk.setH5Title("天天赚");
        sdk.openH5Task(activity, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The URL carries the app id as cid, the device id as imei and the user id as cuid.
        assertEquals("http://yyzh5.midongtech.com/#/?cid=md-app&imei=device-1&cuid=u1001", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        // WebActivity loads exactly the url extra it was started with.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
