/*
 * Holds string keys only. ConfigManager.getString reads them and returns an empty string for any
 * key that was never stored.
 */
package com.drabevia.sdk.mduisdk;

/**
 * Keys of the SDK's ConfigManager store.
 */
public class AdConstants {
    public static final String CSJ_REWARD_VIDEO_ID = "csj_reward_video_id";   // 穿山甲激励视频广告id
    public static final String KS_REWARD_VIDEO_ID = "ks_reward_video_id";     // 快手激励视频广告id
    public static final String KEY_GDT_REWARD_VIDEO_ID = "gdt_reward_video_id"; // 广点通激励视频广告id
}
