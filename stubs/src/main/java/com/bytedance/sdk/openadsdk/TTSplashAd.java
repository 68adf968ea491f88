// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a splash ad whose view is a
// full-size placeholder. Once the view is on screen it reports onAdShow, then onAdTimeOver (its
// countdown ends); a tap reports onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.function.Consumer;

public class TTSplashAd {
    private final View splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = StandIn.placeholder(context, 0, 0);
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, StandIn.INTERACTION_TYPE);
            }
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                splashView.removeOnAttachStateChangeListener(this);
                emit(l -> l.onAdShow(splashView, StandIn.INTERACTION_TYPE));
                // Posted right after onAdShow with no countdown, unlike the Pangle SDK, whose
                // splash counts down for some seconds before onAdTimeOver.
                emit(AdInteractionListener::onAdTimeOver);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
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
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
