// Stand-in for the voice ad SDK's show listener: every callback does nothing until overridden;
// getRewardInfo keeps the reward it is offered.
package com.xlx.speech.voicereadsdk.entrance;

import com.xlx.speech.voicereadsdk.bean.AdReward;

public class SimpleVoiceAdListener {
    public AdReward getRewardInfo(float rewardAmount, AdReward adReward, int step) {
        return adReward;
    }

    public void onRewardVerify(String tagId, float rewardAmount, int rewardType) {
    }

    public void onAdClose() {
    }

    public void onAdError(int errorCode) {
    }
}
