/*
 * Login request body carrying the third-party account id, nickname, portrait and sex; every field
 * starts null, and sex is a boxed Integer so an unknown value can stay null.
 */
package cn.solrodor.ad.eyecare.http.HttpRequest;

public class LoginRequest {

    private String thirdId;
    private String nickname;
    private String portrait;
    private Integer sex;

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
}
