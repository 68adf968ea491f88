/*
 * Plain holder for sign-in state: ids for today's and yesterday's entries, an int count and a list
 * of Sign objects. signCount is stored independently and is not computed from signList, so the two
 * can disagree unless whoever sets them keeps them in step.
 */
package cn.solrodor.ad.eyecare.entity;

import java.util.List;

public class SignTask {
    private String todaySignId;
    private String yesterdaySignId;
    private int signCount;
    private List<Sign> signList;

    public int getSignCount() {
        return signCount;
    }

    public List<Sign> getSignList() {
        return signList;
    }

    public String getTodaySignId() {
        return todaySignId;
    }

    public String getYesterdaySignId() {
        return yesterdaySignId;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setSignList(List<Sign> signList) {
        this.signList = signList;
    }

    public void setTodaySignId(String todaySignId) {
        this.todaySignId = todaySignId;
    }

    public void setYesterdaySignId(String yesterdaySignId) {
        this.yesterdaySignId = yesterdaySignId;
    }
}
