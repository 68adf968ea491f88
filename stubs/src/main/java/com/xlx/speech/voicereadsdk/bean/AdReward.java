// Stand-in for the voice ad SDK's reward: the amount a finished voice ad gives.
package com.xlx.speech.voicereadsdk.bean;

public class AdReward {
    private final float rewardAmount;

    public AdReward(float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }
}
