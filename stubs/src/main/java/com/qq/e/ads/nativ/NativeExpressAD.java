// Stand-in for the GDT ad SDK's native express ad loader (no network): loadAD hands over ad views
// that show a placeholder "AD" block, or reports onNoAD when the load cannot succeed.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.AdStandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        AdStandIn.load(posId, listener::onNoAD, () -> {
            List<NativeExpressADView> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADView(context, adSize, listener));
            }
            listener.onADLoaded(ads);
        });
    }

    /**
     * The network that served the ad: always this SDK in the stand-in.
     */
    public String getAdNetWorkName() {
        return "GDT";
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onNoAD(AdError error);
    }
}
