// Stand-in for the GDT ad SDK's event listener of a native express ad (version 2).
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onRenderSuccess();

    void onRenderFail();
}
