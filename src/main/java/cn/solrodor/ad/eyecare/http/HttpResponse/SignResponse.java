/*
 * Response envelope whose result is a single SignTask, on top of BaseResponse's status and error
 * fields.
 */
package cn.solrodor.ad.eyecare.http.HttpResponse;

import cn.solrodor.ad.eyecare.entity.SignTask;

public class SignResponse extends BaseResponse {

    private SignTask result;

    public SignTask getResult() {
        return result;
    }

    public void setResult(SignTask result) {
        this.result = result;
    }
}
