// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an interstitial ad. Showing it reports
// onAdShow, onVideoPlayStart, onVideoPlayEnd, onAdClosed and onPageDismiss, in that order, on the
// main looper; nothing is played.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.function.Consumer;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Activity and config are ignored and nothing appears, unlike the Kuaishou SDK, which shows
     * the interstitial over the activity.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        emit(AdInteractionListener::onAdShow);
        emit(AdInteractionListener::onVideoPlayStart);
        emit(AdInteractionListener::onVideoPlayEnd);
        emit(AdInteractionListener::onAdClosed);
        emit(AdInteractionListener::onPageDismiss);
    }

    /** Delivers an event on the main looper to the listener set at that time. */
    private void emit(Consumer<AdInteractionListener> event) {
        StandIn.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
