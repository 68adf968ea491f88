/*
 * Plain holder for one sign entry: a nullable Integer platform id, a string id, a signed flag, a
 * list of Pair values and an int score.
 */
package cn.solrodor.ad.eyecare.entity;

import java.util.List;

public class Sign {
  private Integer adPlatformId;
  private String id;
  private boolean isSign;
  private List<Pair> pairList;
  private int score;

  public Integer getAdPlatformId() {
    return adPlatformId;
  }

  public String getId() {
    return id;
  }

  public List<Pair> getPairList() {
    return pairList;
  }

  public int getScore() {
    return score;
  }

  public boolean isSign() {
    return isSign;
  }

  public void setAdPlatformId(Integer adPlatformId) {
    this.adPlatformId = adPlatformId;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPairList(List<Pair> pairList) {
    this.pairList = pairList;
  }

  public void setScore(int score) {
    this.score = score;
  }

  /**
   * The boolean field isSign is exposed as isSign()/setSign(), so JavaBeans-style tools see the
   * property as sign.
   */
  public void setSign(boolean sign) {
    isSign = sign;
  }
}
