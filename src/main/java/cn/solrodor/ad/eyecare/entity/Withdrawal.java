/*
 * Plain bean filled through setters for the withdrawal log. WithdrawalAdapter reads every field:
 * it converts amount from fen and shows rejectReason only for rejected rows.
 */
package cn.solrodor.ad.eyecare.entity;

/**
 * One row of the withdrawal log (withdraw/list/log). amount is in fen (1/100 yuan), score the points
 * it cost, status a WithdrawalStatusEnum type; createTime holds the row's updateTime.
 */
public class Withdrawal {

    private int score;
    /**
     * In fen; 250 appears as 2.50 yuan in the row text.
     */
    private int amount;
    private int status;
    /**
     * May be null, empty or the text "null", and the adapter treats all three as no reason.
     */
    private String rejectReason;
    private String createTime;

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
