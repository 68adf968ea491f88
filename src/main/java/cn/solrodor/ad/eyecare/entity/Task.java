/*
 * Plain data holder for one task, with a getter and setter for each of twelve fields and no checks
 * or derived values.
 */
package cn.solrodor.ad.eyecare.entity;

import java.util.List;

public class Task {

  /**
   * Boxed Long times may be null; no ordering between beginTime and endTime is enforced here.
   */
  private Long beginTime;
  /**
   * completableTimes is a primitive int and defaults to 0, while finishedTimes is a nullable
   * Integer, so comparing the two needs a null check first.
   */
  private int completableTimes;
  private String description;
  private Long endTime;
  private Integer finishedTimes;
  private List<TaskItem> itemList;
  private String missionId;
  private String name;
  /**
   * score is a nullable Long; unboxing it without a check throws NullPointerException.
   */
  private Long score;
  /**
   * status and type are raw int codes defaulting to 0; nothing here restricts their values.
   */
  private int status;
  private int type;
  private String uniqueId;

  public Long getBeginTime() {
    return beginTime;
  }

  public int getCompletableTimes() {
    return completableTimes;
  }

  public String getDescription() {
    return description;
  }

  public Long getEndTime() {
    return endTime;
  }

  public Integer getFinishedTimes() {
    return finishedTimes;
  }

  public List<TaskItem> getItemList() {
    return itemList;
  }

  public String getMissionId() {
    return missionId;
  }

  public String getName() {
    return name;
  }

  public Long getScore() {
    return score;
  }

  public int getStatus() {
    return status;
  }

  public int getType() {
    return type;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public void setBeginTime(Long beginTime) {
    this.beginTime = beginTime;
  }

  public void setCompletableTimes(int completableTimes) {
    this.completableTimes = completableTimes;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setEndTime(Long endTime) {
    this.endTime = endTime;
  }

  public void setFinishedTimes(Integer finishedTimes) {
    this.finishedTimes = finishedTimes;
  }

  public void setItemList(List<TaskItem> itemList) {
    this.itemList = itemList;
  }

  public void setMissionId(String missionId) {
    this.missionId = missionId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setScore(Long score) {
    this.score = score;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }
}
