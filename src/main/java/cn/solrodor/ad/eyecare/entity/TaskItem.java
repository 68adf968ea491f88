/*
 * Plain holder for one task entry: a nullable Integer platform id and number, a duration kept as a
 * String rather than a numeric type, and a list of Pair values. Callers parsing duration must
 * handle null or non-numeric text.
 */
package cn.solrodor.ad.eyecare.entity;

import java.util.List;

public class TaskItem {

  private Integer adPlatformId;
  private String duration;
  private Integer number;
  private List<Pair> pairList;

  public Integer getAdPlatformId() {
    return adPlatformId;
  }

  public String getDuration() {
    return duration;
  }

  public Integer getNumber() {
    return number;
  }

  public List<Pair> getPairList() {
    return pairList;
  }

  public void setAdPlatformId(Integer adPlatformId) {
    this.adPlatformId = adPlatformId;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setNumber(Integer number) {
    this.number = number;
  }

  public void setPairList(List<Pair> pairList) {
    this.pairList = pairList;
  }
}
