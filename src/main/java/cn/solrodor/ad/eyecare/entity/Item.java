/*
 * Keeps an ad platform id, duration, needClick and pair list, but exposes only the platform id.
 */
package cn.solrodor.ad.eyecare.entity;

import java.lang.reflect.Array;

public class Item {

    private int adPlatformId;
    private int duration;
    private int needClick;
    private Array pairList;

    public int getAdPlatformId() {
        return adPlatformId;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }
}
