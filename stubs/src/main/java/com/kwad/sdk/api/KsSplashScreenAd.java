// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a splash ad whose view is a full-size
// placeholder. Once the view is on screen it reports onAdShowStart, then onAdShowEnd; a tap
// reports onAdClicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = StandIn.placeholder(context);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                StandIn.post(listener::onAdShowStart);
                StandIn.post(listener::onAdShowEnd);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onVideoSoundEnable(int type);
    }
}
