// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a template ad (feed, banner or
// interstitial) whose view is a placeholder of the requested size. render() reports
// onRenderSuccess with the view; the view on screen reports onAdShow, a tap onAdClicked.
// showInteractionExpressAd (interstitial) reports onAdShow, then onAdDismiss when it closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.function.Consumer;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = StandIn.placeholder(context, width, height);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, StandIn.INTERACTION_TYPE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                emit(l -> l.onAdShow(view, StandIn.INTERACTION_TYPE));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    /** The placeholder is never an app download, so this listener is never called. */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /** A single placeholder has nothing to slide to. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void render() {
        emit(l -> l.onRenderSuccess(view, width, height));
    }

    /**
     * The activity is ignored and nothing is drawn, so onAdDismiss follows onAdShow at once,
     * unlike the Pangle SDK, which shows the interstitial over the activity and reports the
     * dismissal when the user closes it.
     */
    public void showInteractionExpressAd(Activity activity) {
        emit(l -> l.onAdShow(view, StandIn.INTERACTION_TYPE));
        emit(l -> {
            if (l instanceof AdInteractionListener) {
                ((AdInteractionListener) l).onAdDismiss();
            }
        });
    }

    /** Delivers an event on the main looper to the listener set at that time. */
    private void emit(Consumer<ExpressAdInteractionListener> event) {
        StandIn.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        /** Width and height in dp. */
        void onRenderSuccess(View view, float width, float height);
    }

    /** For interstitials, which are closed by the user. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
