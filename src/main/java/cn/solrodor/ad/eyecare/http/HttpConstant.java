/*
 * Holds the API root and the relative endpoint paths; callers concatenate getHttpHostUrl() with
 * one path, as AboutActivity does for the version check. The root is chosen on every call, so
 * changing the system property or the test flag affects later requests.
 */
package cn.solrodor.ad.eyecare.http;

import cn.solrodor.ad.eyecare.MyApplication;

public class HttpConstant {

    /**
     * Both roots end with a slash because the paths below start without one; an overriding
     * property value must keep that trailing slash.
     */
    public static final String BASE_HTTP_API_HOST_DEBUG = "http://api-debug.example/api/";
    public static final String BASE_HTTP_API_HOST_RELEASE = "https://api.example/api/";

    /**
     * A set system property wins over both built-in roots; otherwise MyApplication.useTestConfig
     * being true picks the debug root and false picks the release root.
     */
    public static String getHttpHostUrl(){
        // 系统属性 eyecare.api.host（接口根地址，如 http://localhost:端口/api/）把接口指向本机
        if (System.getProperty("eyecare.api.host") != null) {
            return System.getProperty("eyecare.api.host");
        }
        if (MyApplication.useTestConfig) {
            return BASE_HTTP_API_HOST_DEBUG;
        } else {
            return  BASE_HTTP_API_HOST_RELEASE;
        }
    }

    // 微信登录
    public final static String USER_LOGIN_WECHAT = "user/login/wechat";
    // 支付宝登录
    public final static String USER_LOGIN_ALIPAY = "user/login/alipay";
    // 支付宝用户
    public final static String ALIPAY_USER = "alipay/user";
    // 获取最新版本
    public static final String APP_CHECK_VERSION = "app/checkversion";
    // 广告位列表
    public static final String ADVERTISING_LIST = "advertising/list";
    // 任务列表
    public static final String MISSION_LIST = "mission/list";
    // 完成任务
    public static final String MISSION_FINISH = "mission/finish";
    // 签到列表
    public static final String SIGN_USER_LIST = "sign/user/list";
    // 签到点击
    public static final String SIGN_USER_SIGN = "sign/user/sign";
    // 积分变更记录列表
    public static final String SCORE_LIST = "score/list/log";
    // 提现记录列表
    public static final String WITHDRAW_LIST = "withdraw/list/log";
    // 提现次数
    public static final String WITHDRAW_COUNT = "withdraw/count";
    public static final String APP_ALIPAY_SIGN = "alipay/sign";

    // 申请提现
    public static final String WITHDRAW_CREATE = "withdraw/create";
    // 系统配置
    public static final String CONFIG_INFO = "config/info";
    //找回用户信息
    public static final String USER_RETRIEVE = "user/retrieve";

}
