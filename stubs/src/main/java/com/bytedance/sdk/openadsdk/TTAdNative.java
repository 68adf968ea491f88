// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): loads placeholder ads. A load
// succeeds once TTAdSdk is initialised and the slot has a code id, else it reports onError; the
// answer comes on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The stand-in answers at once, so the timeout (ms) never passes. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        int error = StandIn.loadError(slot);
        StandIn.post(() -> {
            if (error != 0) {
                listener.onError(error, StandIn.message(error));
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener) {
        int error = StandIn.loadError(slot);
        StandIn.post(() -> {
            if (error != 0) {
                listener.onError(error, StandIn.message(error));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** On success the ad is handed over, then reported cached (ready to show). */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        int error = StandIn.loadError(slot);
        if (error != 0) {
            StandIn.post(() -> listener.onError(error, StandIn.message(error)));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        StandIn.post(() -> listener.onRewardVideoAdLoad(ad));
        StandIn.post(() -> listener.onRewardVideoCached(ad));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
