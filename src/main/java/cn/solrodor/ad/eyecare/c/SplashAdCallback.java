/*
 * Callbacks for splash-ad events: load (receiving the SDK's TTSplashAd), click, skip, error with
 * code and message, time-over, timeout and show.
 */
package cn.solrodor.ad.eyecare.c;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public interface SplashAdCallback {
    void onSplashLoaded(TTSplashAd ad);

    void onSplashClick();

    void onSplashSkip();

    void onSplashError(int code, String msg);

    void onSplashTimeOver();

    void timeout();

    void show();
}
