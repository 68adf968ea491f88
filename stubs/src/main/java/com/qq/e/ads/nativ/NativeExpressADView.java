// Stand-in for the GDT ad SDK's native express ad view: render puts a placeholder "AD" block in
// this view (sized by the ADSize) and reports render success, then exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.AdStandIn;

public class NativeExpressADView extends FrameLayout {
    private final ADSize adSize;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NegativeFeedbackListener feedbackListener;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        this.feedbackListener = listener;
    }

    /**
     * This render never fails, so onRenderFail is never reported, unlike the real SDK, which
     * reports it when a render fails.
     */
    public void render() {
        final NativeExpressADView self = this;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                addView(AdStandIn.placeholder(getContext()), new LayoutParams(adSize.getWidth(), adSize.getHeight()));
                listener.onRenderSuccess(self);
                listener.onADExposure(self);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
