// Stand-in for the voice ad SDK's load listener.
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {
    void onAdLoadSuccess(float rewardAmount, int rewardType, int duration);

    void onAdLoadError(int errorCode, String msg);
}
