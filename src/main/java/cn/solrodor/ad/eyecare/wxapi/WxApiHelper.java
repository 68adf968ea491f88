/*
 * Keeps the shared WeChat API object and sends an authorization request that asks for the user's
 * info under a fixed state tag.
 */
package cn.solrodor.ad.eyecare.wxapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信接口：api 在 MyApplication 里创建并注册，login 拉起微信授权，结果回到 WXEntryActivity。
 */
public class WxApiHelper {

    /**
     * This field is static and nothing here sets it, so login throws NullPointerException until it
     * is assigned. ApiTest.recordWechat swaps in a proxy that records requests.
     */
    public static IWXAPI api;

    public static void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "eyecare_login";
        api.sendReq(req);
    }
}
