/*
 * Plain bean filled through setters for the points list. id is written but has no getter, so only
 * score, type and createTime reach the list rows.
 */
package cn.solrodor.ad.eyecare.entity;

/**
 * One row of the points log (score/list/log). score holds the row's displayScore, negative when
 * points were spent; type is a ScoreTypeEnum type.
 */
public class Integral {

    private int id;
    /**
     * Signed; IntegralAdapter adds a plus only when this is above zero.
     */
    private int score;
    private int type;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }
}
