// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): loads placeholder ads. A load succeeds once
// KsAdSDK is initialised and the scene has a pos id, else it reports onError (a splash: onNoAD
// when the pos id is missing); the answer comes on the main looper.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load checks the scene when it is called, then posts its answer to the main looper and
 * builds the requested number of empty placeholder ads there, with no network request as the real
 * SDK makes. Only the reward load posts a second step, so its final callback arrives after the
 * others have run.
 */
public class KsLoadManager {
    KsLoadManager() {
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        int error = StandIn.loadError(scene);
        StandIn.post(() -> {
            if (error == StandIn.ERROR_NO_POS_ID) {
                listener.onNoAD(error, StandIn.message(error));
            } else if (error != 0) {
                listener.onError(error, StandIn.message(error));
            } else {
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        int error = StandIn.loadError(scene);
        StandIn.post(() -> {
            if (error != 0) {
                listener.onError(error, StandIn.message(error));
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) {
                ads.add(new KsNativeAd());
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        int error = StandIn.loadError(scene);
        StandIn.post(() -> {
            if (error != 0) {
                listener.onError(error, StandIn.message(error));
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) {
                ads.add(new KsInterstitialAd());
            }
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    /** On success: the number of ads, the ads, then the ads again once cached (ready to show). */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        int error = StandIn.loadError(scene);
        StandIn.post(() -> {
            if (error != 0) {
                listener.onError(error, StandIn.message(error));
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) {
                ads.add(new KsRewardVideoAd());
            }
            listener.onRequestResult(ads.size());
            listener.onRewardVideoResult(ads);
            StandIn.post(() -> listener.onRewardVideoAdLoad(ads));
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onNoAD(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adCount);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adCount);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}
