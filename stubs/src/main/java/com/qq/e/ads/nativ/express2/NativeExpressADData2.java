// Stand-in for the GDT ad SDK's native express ad (version 2): one loaded ad handed over by
// NativeExpressAD2. render puts a placeholder "AD" block in its view and reports render success;
// a tap on the view reports a click.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.managers.AdStandIn;

public class NativeExpressADData2 {
    private final View view;
    private AdEventListener listener;

    NativeExpressADData2(Context context) {
        view = AdStandIn.placeholder(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess();
                }
            }
        });
    }

    public View getAdView() {
        return view;
    }
}
