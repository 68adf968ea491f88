/*
 * Response envelope whose result is a Mission, adding nothing else to the fields inherited from
 * BaseResponse.
 */
package cn.solrodor.ad.eyecare.http.HttpResponse;

import cn.solrodor.ad.eyecare.entity.Mission;

public class IntegralResponse extends BaseResponse {

    private Mission result;

    public Mission getResult() {
        return result;
    }

    public void setResult(Mission result) {
        this.result = result;
    }
}
