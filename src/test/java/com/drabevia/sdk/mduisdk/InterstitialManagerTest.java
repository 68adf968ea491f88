/*
 * Runs InterstitialManager over a fake H5 page and the real ad SDKs, with only the chosen networks
 * started. The manager tries CSJ, then KS, then GDT. It talks to the page by running
 * receiveInterstitialResult scripts, which Page records instead of executing. Each network's
 * outcome also goes to AdReporter, which logs under its tag while AdManager.debug is on. Every
 * test builds its manager through interstitial, which sets the static ad ids, calls initPriorities
 * and clears the log, so reported() sees only the events of the load that follows.
 */
package com.drabevia.sdk.mduisdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabevia.sdk.mduisdk.ads.AdSdkInitializer;
import com.drabevia.sdk.mduisdk.interstitial.InterstitialManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Interstitials: the priority walk (CSJ, KS, GDT), what the H5 page hears through
 * callH5Action, and the AdReporter events (in the log while AdManager.debug is on).
 */
public class InterstitialManagerTest extends SdkTest {

    /** The H5 page: keeps the scripts the SDK runs in it. */
    static class Page extends WebView {
        final List<String> scripts = new ArrayList<>();

        Page(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is kept and never run, and the callback is never called.
            scripts.add(script);
        }
    }

    private Page page;

    private InterstitialManager interstitial(String csjId, String ksId, String gdtId) {
        // debug and the three ad ids are static, so each manager picks them up from here; the
        // @After hook turns debug off again.
        AdManager.debug = true;
        InterstitialManager.csjAdId = csjId;
        InterstitialManager.ksAdId = ksId;
        InterstitialManager.gdtAdId = gdtId;
        page = new Page(activity);
        InterstitialManager manager = new InterstitialManager(activity, page,
                listener(InterstitialManager.InterstitialListener.class));
        manager.initPriorities();
        // Cleared last, so reported() holds only what the load logs.
        ShadowLog.clear();
        return manager;
    }

    @After
    public void debugOff() {
        AdManager.debug = false;
    }

    private static List<String> reported() {
        return ShadowLog.getLogsForTag("AdReporter").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void walksPastFailedCsjAndKsToGdtAndTellsPageAndReporter() {
        AdSdkInitializer.initGdt(activity, "gdt-app"); // Pangle and Kuaishou fail: not initialised
        InterstitialManager manager = interstitial("csj-insert", "6000001", "gdt-insert");
        manager.loadAndShowAd();
        idle();
        assertEquals(asList("javascript:receiveInterstitialResult('load_success','YLH')",
                "javascript:receiveInterstitialResult('display','YLH')",
                "javascript:receiveInterstitialResult('close','YLH')"), page.scripts);
        // The listener hears only the show and the close, while the page also gets the load
        // result.
        assertEquals(asList("onAdShow()", "onAdClose()"), events);
        assertEquals(asList("event:load_fail network:pangle adId:csj-insert",
                "event:load_fail network:kuaishou adId:6000001", "event:load_success network:gdt adId:gdt-insert",
                "event:display network:gdt adId:gdt-insert", "event:close network:gdt adId:gdt-insert"), reported());

        // initPriorities is called again before the second load, and the same GDT id shows a
        // second time.
        manager.initPriorities();
        manager.loadAndShowAd(); // the same GDT id again
        idle();
        assertEquals(asList("onAdShow()", "onAdClose()", "onAdShow()", "onAdClose()"), events);
    }

    @Test
    public void pageHearsOnlyTheLastFailureThenCsjShowsOnceRendered() {
        interstitial("csj-insert", "6000001", "gdt-insert").loadAndShowAd(); // nothing initialised
        idle();
        // The page gets a single load_fail, from GDT, the last network tried, while the reporter
        // logs every failed network.
        assertEquals(asList("javascript:receiveInterstitialResult('load_fail','YLH','GDT SDK not initialised')"),
                page.scripts);
        assertEquals(asList("event:load_fail network:pangle adId:csj-insert",
                "event:load_fail network:kuaishou adId:6000001", "event:load_fail network:gdt adId:gdt-insert"),
                reported());

        AdSdkInitializer.initCsj(activity, "csj-app");
        idle();
        // With only CSJ given an id and started, the reporter logs only Pangle events.
        interstitial("csj-insert", "", "").loadAndShowAd();
        idle();
        assertEquals(asList("javascript:receiveInterstitialResult('load_success','CSJ')",
                "javascript:receiveInterstitialResult('display','CSJ')",
                "javascript:receiveInterstitialResult('close','CSJ')"), page.scripts);
        // For Pangle the reporter logs show at the point where the page is told display.
        assertEquals(asList("event:load_success network:pangle adId:csj-insert",
                "event:show network:pangle adId:csj-insert", "event:close network:pangle adId:csj-insert"), reported());
    }
}
