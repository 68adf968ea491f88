/*
 * Plain holder for a list of Task objects, an int total and a login flag; total is stored
 * separately and is not derived from the list's size.
 */
package cn.solrodor.ad.eyecare.entity;

import java.util.List;

public class Mission {

  private List<Task> missionList;
  private int total;
  private boolean login;

  public List<Task> getMissionList() {
    return missionList;
  }

  public int getTotal() {
    return total;
  }

  public boolean isLogin() {
    return login;
  }

  public void setLogin(boolean login) {
    this.login = login;
  }

  public void setMissionList(List<Task> missionList) {
    this.missionList = missionList;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
