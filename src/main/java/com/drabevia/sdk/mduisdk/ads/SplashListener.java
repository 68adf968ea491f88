/*
 * Callbacks that SplashAdManager sends for every splash network, each mapped onto these seven
 * events.
 */
package com.drabevia.sdk.mduisdk.ads;

import android.view.View;

public interface SplashListener {
    void onSplashViewReady(View view);

    void onError(int code, String message);

    void onTimeout();

    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onAdTimeOver();
}
