/*
 * Events that BannerAdManager and NativeAdManager send to their caller: loaded, error text, click
 * and show.
 */
package com.drabevia.sdk.mduisdk.ads;

public interface NativeAdCallback {

    void onAdLoaded();

    void onAdError(String error);

    void onAdClicked();

    void onAdShow();

}
