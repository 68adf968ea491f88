/*
 * Drives the Pangle, Kuaishou and GDT reward-video managers against a recording host listener from
 * SdkTest. Each test first makes requests that must fail, with no slot id in config and then with
 * an id but the ad SDK not yet initialised, and checks the error events in order. It then clears
 * events, initialises that SDK on the same manager and checks the load, show, reward and close
 * callbacks. Every assertion follows idle(), which runs the work queued on the main looper, so
 * callbacks posted there are recorded before the check.
 */
package com.drabevia.sdk.mduisdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.drabevia.sdk.mduisdk.ads.AdSdkInitializer;
import com.drabevia.sdk.mduisdk.ads.KsRewardVideoManager;
import com.drabevia.sdk.mduisdk.ads.RewardVideoManager;
import com.drabevia.sdk.mduisdk.reward.gdt.GdtRewardVideoManager;

import org.junit.Test;

/**
 * Reward videos of Pangle, Kuaishou and GDT, with their slot ids from the SDK's config: the
 * errors each checks, then load, show and the reward reaching the host's listener.
 */
public class RewardVideoTest extends SdkTest {

    @Test
    public void pangleRewardVideo() {
        RewardVideoManager.RewardVideoListener host = listener(RewardVideoManager.RewardVideoListener.class);
        // This manager is built before any slot id is in config, so its error carries an empty id,
        // which renders as nothing between two commas.
        new RewardVideoManager(activity).load(host);
        config(AdConstants.CSJ_REWARD_VIDEO_ID, "csj-reward");
        // A fresh manager is built after the config write, and it is the one reused once the SDK
        // is initialised.
        RewardVideoManager video = new RewardVideoManager(activity);
        video.load(host);
        idle();
        // Pangle errors end in 0 here, Kuaishou in 2 and GDT in 1, and the assertions pin those
        // trailing numbers per network.
        assertEquals(asList("onAdError(pangle, , not appid, 0)",
                "onAdError(pangle, csj-reward, TTAdSdk is not initialised, 0)"), events);

        events.clear();
        AdSdkInitializer.initCsj(activity, "csj-app");
        idle();
        video.showOrLoad(host); // nothing cached yet: loads, then shows once cached
        idle();
        assertEquals(asList("onAdLoaded(pangle, csj-reward)", "onAdCached(pangle, csj-reward)",
                "onAdShown(pangle, csj-reward)", "onVideoComplete2(pangle, csj-reward)",
                "onRewardVerified(pangle, csj-reward)", "onAdClosed(pangle, csj-reward)"), events);
    }

    @Test
    public void kuaishouRewardVideo() {
        RewardVideoManager.RewardVideoListener host = listener(RewardVideoManager.RewardVideoListener.class);
        new KsRewardVideoManager(activity).requestRewardVideo(host);
        config(AdConstants.KS_REWARD_VIDEO_ID, "ks-reward");
        new KsRewardVideoManager(activity).requestRewardVideo(host);
        // In this test only the all-digit id gets past the id check, so the third request reaches
        // the not-initialised error, which carries 2001 instead of 2.
        config(AdConstants.KS_REWARD_VIDEO_ID, "5000001");
        KsRewardVideoManager video = new KsRewardVideoManager(activity);
        video.requestRewardVideo(host);
        idle();
        assertEquals(asList("onAdError(ks, , not adid, 2)", "onAdError(ks, ks-reward, id异常：ks-reward, 2)",
                "onAdError(ks, 5000001, KsAdSDK is not initialised, 2001)"), events);

        events.clear();
        AdSdkInitializer.initKs(activity, "ks-app");
        video.requestRewardVideo(host); // loads
        idle();
        video.requestRewardVideo(host); // shows
        idle();
        video.requestRewardVideo(host); // the shown ad is used up: loads a new one
        idle();
        // Unlike the Pangle and GDT sequences, there is no onAdShown event here, and the last
        // onAdLoaded comes from the third request.
        assertEquals(asList("onAdLoaded(ks, 5000001)", "onVideoComplete2(ks, 5000001)",
                "onRewardVerified(ks, 5000001)", "onAdClosed(ks, 5000001)", "onAdLoaded(ks, 5000001)"), events);
    }

    @Test
    public void gdtRewardVideo() {
        RewardVideoManager.RewardVideoListener host = listener(RewardVideoManager.RewardVideoListener.class);
        new GdtRewardVideoManager(activity).loadAd(host);
        config(AdConstants.KEY_GDT_REWARD_VIDEO_ID, "gdt-reward");
        GdtRewardVideoManager video = new GdtRewardVideoManager(activity);
        video.showOrLoad(host);
        idle();
        assertEquals(asList("onAdError(gdt, , not appid, 1)",
                "onAdError(gdt, gdt-reward, 6000: GDT SDK not initialised, 1)"), events);

        events.clear();
        AdSdkInitializer.initGdt(activity, "gdt-app");
        video.showOrLoad(host); // loads
        idle();
        video.showOrLoad(host); // shows
        idle();
        // listener() removes the entry when onAdLoaded first arrives, so show runs inside that one
        // callback and any later onAdLoaded does nothing.
        then.put("onAdLoaded", () -> video.show(host)); // a host that shows once told loaded
        video.loadAd(host);
        idle();
        // The first four events come from the two showOrLoad calls, and the second four come from
        // the loadAd call with its one-shot show.
        assertEquals(asList("onAdLoaded(gdt, gdt-reward)", "onAdShown(gdt, gdt-reward)",
                "onRewardVerified(gdt, gdt-reward)", "onAdClosed(gdt, gdt-reward)", "onAdLoaded(gdt, gdt-reward)",
                "onAdShown(gdt, gdt-reward)", "onRewardVerified(gdt, gdt-reward)", "onAdClosed(gdt, gdt-reward)"), events);
    }
}
