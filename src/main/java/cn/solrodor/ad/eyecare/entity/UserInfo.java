/*
 * Plain holder for a user's profile and score data, with a getter and setter for each of eight
 * fields and no validation or derived values.
 */
package cn.solrodor.ad.eyecare.entity;

public class UserInfo {

  private String accessToken;
  private String nickname;
  private String portrait;
  private Integer sex;
  private String thirdId;

  /**
   * todayScore is a nullable Long while total is a primitive float defaulting to 0.0, so only
   * todayScore needs a null check before unboxing.
   */
  private Long todayScore;
  private float total;
  private String userId;

  public String getAccessToken() {
    return accessToken;
  }

  public String getNickname() {
    return nickname;
  }

  public String getPortrait() {
    return portrait;
  }

  public Integer getSex() {
    return sex;
  }

  public String getThirdId() {
    return thirdId;
  }

  public Long getTodayScore() {
    return todayScore;
  }

  public float getTotal() {
    return total;
  }

  public String getUserId() {
    return userId;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setPortrait(String portrait) {
    this.portrait = portrait;
  }

  public void setSex(Integer sex) {
    this.sex = sex;
  }

  public void setThirdId(String thirdId) {
    this.thirdId = thirdId;
  }

  public void setTodayScore(Long todayScore) {
    this.todayScore = todayScore;
  }

  public void setTotal(float total) {
    this.total = total;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
