/*
 * Mutable bean for one task ad: a platform id, duration and needClick text, and a list of Pair
 * entries, each readable and replaceable through accessors.
 */
package cn.solrodor.ad.eyecare.entity;

import java.util.List;

public class TaskAd {

    private Integer adPlatformId;
    /**
     * Duration and needClick are kept as raw strings and never parsed or checked here.
     */
    private String duration;
    private String needClick;

    private List<Pair> pairList;

    public Integer getAdPlatformId() {
        return adPlatformId;
    }

    public String getDuration() {
        return duration;
    }

    public String getNeedClick() {
        return needClick;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<Pair> getPairList() {
        return pairList;
    }

    public void setAdPlatformId(Integer adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setNeedClick(String needClick) {
        this.needClick = needClick;
    }

    public void setPairList(List<Pair> pairList) {
        this.pairList = pairList;
    }
}
