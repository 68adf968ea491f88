// Stand-in for the GDT ad SDK's splash ad (no network): fetchAndShowIn puts a placeholder "AD"
// block in the container and runs loaded, present, exposure, the last tick and dismissed in that
// order, removing the block again; or reports onNoAD when the load cannot succeed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.AdStandIn;

public class SplashAD {
    /** How long a fetched splash ad stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    /**
     * The skip button is the stand-in ad's own affair, so skipContainer is not used.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener, fetchDelay);
    }

    public void fetchAndShowIn(final ViewGroup container) {
        // All callbacks run in one main-looper turn, so the block is removed at once, unlike the
        // real SplashAD, which keeps the ad on screen and ticks down first.
        AdStandIn.load(posId, listener::onNoAD, () -> {
            View ad = AdStandIn.placeholder(activity);
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            listener.onADDismissed();
            container.removeView(ad);
        });
    }
}
