/*
 * Process-wide singleton that holds at most one pending callback. login stores the callback and
 * starts WeChat authorization, and onLoginSuccess runs it once.
 */
package cn.solrodor.ad.eyecare.util;

import android.content.Context;

import cn.solrodor.ad.eyecare.c.Callback;
import cn.solrodor.ad.eyecare.wxapi.WxApiHelper;

/**
 * 重新登录：login 拉起微信授权并记下回调，WXEntryActivity 登录成功后调用 onLoginSuccess 执行它。
 */
public class LoginManager {

    private static LoginManager instance;
    private Context context;
    private Callback pendingCallback;

    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager();
        }
        // The context is replaced with the application context on every lookup, so the singleton
        // never holds an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void logout() {
        PrefUtil.logout(context);
    }

    public void login(Callback callback) {
        // A second login before success replaces the earlier callback, and a login that never
        // succeeds leaves it pending.
        pendingCallback = callback;
        WxApiHelper.login();
    }

    public void onLoginSuccess() {
        Callback callback = pendingCallback;
        // The field is cleared before the callback runs, so a repeated success call cannot run it
        // twice.
        pendingCallback = null;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
