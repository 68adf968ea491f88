// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a reward video that can be shown once.
// Showing it reports onVideoPlayStart, onVideoPlayEnd, onRewardVerify and onPageDismiss, in that
// order, on the main looper; no video is played.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.function.Consumer;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        emit(RewardAdInteractionListener::onVideoPlayStart);
        emit(RewardAdInteractionListener::onVideoPlayEnd);
        emit(RewardAdInteractionListener::onRewardVerify);
        emit(RewardAdInteractionListener::onPageDismiss);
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
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
