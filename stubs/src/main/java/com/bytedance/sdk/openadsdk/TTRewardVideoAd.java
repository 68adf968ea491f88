// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a reward video. Showing it reports
// onAdShow, onVideoComplete, onRewardVerify (verified) and onAdClose, in that order, on the main
// looper; no video is played.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.function.Consumer;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        emit(RewardAdInteractionListener::onAdShow);
        emit(RewardAdInteractionListener::onVideoComplete);
        emit(l -> l.onRewardVerify(true, 0, "", 0, ""));
        emit(RewardAdInteractionListener::onAdClose);
    }

    /** Delivers an event on the main looper to the listener set at that time. */
    private void emit(Consumer<RewardAdInteractionListener> event) {
        StandIn.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
