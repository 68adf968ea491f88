// Stand-in for the GDT ad SDK's interstitial (no network): loadAD reports the ad received and
// cached, or onNoAD; show runs opened, exposure and closed in that order. A shown ad is used up;
// a destroyed one loads nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.AdStandIn;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (destroyed) {
            return;
        }
        AdStandIn.load(posId, listener::onNoAD, () -> {
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                listener.onADClosed();
            }
        });
    }

    /**
     * The stand-in's ad closes by itself at the end of show, so there is nothing left to close.
     */
    public void close() {
    }

    /**
     * Releases the ad: a loaded one is dropped and the object loads no more.
     */
    public void destroy() {
        loaded = false;
        destroyed = true;
    }
}
