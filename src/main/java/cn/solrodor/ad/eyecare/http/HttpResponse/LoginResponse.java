/*
 * Login reply: BaseResponse fields plus the UserInfo result, read only after a zero error number.
 */
package cn.solrodor.ad.eyecare.http.HttpResponse;

import cn.solrodor.ad.eyecare.entity.UserInfo;

public class LoginResponse extends BaseResponse {

    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }
}
