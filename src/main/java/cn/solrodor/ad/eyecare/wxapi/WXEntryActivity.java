/*
 * Both a fresh launch and a reused instance pass their intent to WxApiHelper.api, which
 * MyApplication creates, and the SDK then calls onReq or onResp. Only a successful SendAuth
 * response goes on. Its code is posted as JSON to the wechat login endpoint. The activity stays
 * open until the reply arrives and then finishes in every branch.
 */
package cn.solrodor.ad.eyecare.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.solrodor.ad.eyecare.entity.UserInfo;
import cn.solrodor.ad.eyecare.http.HttpConstant;
import cn.solrodor.ad.eyecare.http.HttpRequest.LoginRequest;
import cn.solrodor.ad.eyecare.http.HttpResponse.LoginResponse;
import cn.solrodor.ad.eyecare.util.LoginManager;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import cn.solrodor.ad.eyecare.util.ToastUtil;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 微信回调页：授权成功后用 code 登录（user/login/wechat），保存 accessToken 和 userId，
 * 再执行 LoginManager 里等待登录的回调。分享等其他回调直接关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent the SDK cannot handle closes the page at once; otherwise the SDK calls back
        // onReq or onResp.
        if (!WxApiHelper.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when the activity is reused.
        setIntent(intent);
        if (!WxApiHelper.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("--WXEntry---", "onResp: " + resp.getType() + "==errCode==" + resp.errCode);
        // A cancelled or denied authorization, and any non-auth response such as a share result,
        // closes the page without a login.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            loginWechat(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void loginWechat(String code) {
        LoginRequest request = new LoginRequest();
        // The one-time authorization code goes in the request's thirdId field.
        request.setThirdId(code);
        OkHttpUtils.postString().url(HttpConstant.getHttpHostUrl() + HttpConstant.USER_LOGIN_WECHAT)
                .mediaType(MediaType.get("application/json"))
                .content(new Gson().toJson(request))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                Log.e("---wechatLogin--", "onResponse: " + response);
                LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
                // Success needs a non-null error number equal to 0 and a result. The null check
                // comes first so that unboxing cannot throw.
                if (loginResponse != null && loginResponse.getErrorNumber() != null && loginResponse.getErrorNumber() == 0 && loginResponse.getResult() != null) {
                    UserInfo userInfo = loginResponse.getResult();
                    PrefUtil.setAccessToken(WXEntryActivity.this, userInfo.getAccessToken());
                    PrefUtil.setUserId(WXEntryActivity.this, userInfo.getUserId());
                    // The token and user id are stored before the pending callback runs, so the
                    // callback can read them from PrefUtil.
                    LoginManager.getInstance(WXEntryActivity.this).onLoginSuccess();
                } else {
                    // Gson returns null for an empty body, which shows the generic message; a
                    // non-zero error shows the server's message.
                    ToastUtil.show(getApplicationContext(), loginResponse == null ? "登录失败" : loginResponse.getErrorMessage());
                }
                finish();
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e("--wechatLogin---", "onError: " + e.getMessage());
                ToastUtil.show(getApplicationContext(), "登录失败");
                // Network failures also finish the page, and any pending LoginManager callback is
                // left unrun.
                finish();
            }
        });
    }
}
