// Stand-in for the voice ad SDK (no network, no voice): loadVoiceAd keeps the slot when its
// resource id is set and reports success, else an error; showVoiceAd plays the loaded ad out as
// reward info, reward verified and close, using it up. Showing with no loaded ad reports
// ERROR_NOT_LOADED (8009), on which the caller loads again; the ad is taken when the show plays
// (so of two shows in a row on one loaded ad, the second reports 8009). Callbacks come on the main looper.
package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xlx.speech.voicereadsdk.bean.AdReward;
import com.xlx.speech.voicereadsdk.bean.AdSlot;

public class SpeechVoiceSdk {
    /** The slot has no resource id. */
    public static final int ERROR_NO_RESOURCE = 8001;
    /** No loaded ad to show (never loaded, or already shown): load again. */
    public static final int ERROR_NOT_LOADED = 8009;

    /** What one stand-in voice ad gives: one reward unit of type 0, no playing time. */
    private static final float REWARD_AMOUNT = 1f;
    private static final int REWARD_TYPE = 0;
    private static final int DURATION = 0;

    private static final SpeechVoiceSdk INSTANCE = new SpeechVoiceSdk();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSlot loadedSlot;

    public static SpeechVoiceSdk getAdManger() {
        return INSTANCE;
    }

    public void loadVoiceAd(Context context, final AdSlot slot, final VoiceAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getResourceId())) {
                    listener.onAdLoadError(ERROR_NO_RESOURCE, "voice ad: empty resource id");
                    return;
                }
                loadedSlot = slot;
                listener.onAdLoadSuccess(REWARD_AMOUNT, REWARD_TYPE, DURATION);
            }
        });
    }

    public void showVoiceAd(Context context, final SimpleVoiceAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdSlot slot = loadedSlot;
                loadedSlot = null;
                if (slot == null) {
                    listener.onAdError(ERROR_NOT_LOADED);
                    return;
                }
                AdReward reward = listener.getRewardInfo(REWARD_AMOUNT, new AdReward(REWARD_AMOUNT), 1);
                listener.onRewardVerify(slot.getResourceId(), reward.getRewardAmount(), REWARD_TYPE);
                listener.onAdClose();
            }
        });
    }
}
