/*
 * Holds one process-wide instance that keeps the host's app id, user id and device id after init
 * checks them. openH5Task builds the task-page address from those ids and opens it in WebActivity
 * under the "url" extra. init must succeed before openH5Task; otherwise openH5Task only logs an
 * error and opens nothing. The debug flag here also controls whether LogUtil's log and d print.
 */
package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.utils.LogUtil;

import cn.solrodor.ad.eyecare.ui.WebActivity;

/**
 * SDK entry: init keeps the host's ids, openH5Task opens the H5 task page in the app's WebActivity.
 */
public class AdManager {
    /**
     * LogUtil reads this on every call, so changing it takes effect at once, even after init.
     */
    public static boolean debug = false;

    /**
     * The H5 task page, as WebMoneyActivity opens it: cid (app id), imei (device id) and cuid (user id) follow.
     */
    private static final String H5_TASK_URL = "http://yyzh5.midongtech.com/#/?";

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static AdManager instance;

    private String appId;
    private String userId;
    private String deviceId;

    private AdManager() {
    }

    /**
     * The context is not used; every caller gets the same instance.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Checks appId first, then userId, so when both are empty the callback reports only the appId
     * failure. On failure the stored ids stay as they were. deviceId is not checked and may be
     * null. activity and appKey are not used.
     */
    public void init(Activity activity, String appId, String userId, String appKey, String deviceId, CommonCallBack callBack) {
        if (TextUtils.isEmpty(appId)) {
            LogUtil.e("AdManager", "init onFailure: appId is empty");
            if (callBack != null) {
                callBack.onFailure("appId is empty");
            }
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e("AdManager", "init onFailure: userId is empty");
            if (callBack != null) {
                callBack.onFailure("userId is empty");
            }
            return;
        }
        this.appId = appId;
        this.userId = userId;
        this.deviceId = deviceId;
        LogUtil.d("AdManager", "init onSuccess appId:" + appId + " userId:" + userId);
        if (callBack != null) {
            callBack.onSuccess("init success");
        }
    }

    /**
     * The H5 task page's address carries no title, so the host's title is not used.
     */
    public void setH5Title(String title) {
    }

    public void openH5Task(Activity activity, int type) {
        // Both ids are set together only by a successful init, so an empty value here means init
        // never succeeded.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(userId)) {
            LogUtil.e("AdManager", "openH5Task: init has not succeeded");
            return;
        }
        // Each value is percent-encoded and a null deviceId becomes an empty imei. For example,
        // appId "a b" and userId "u1" with no device id give "cid=a%20b&imei=&cuid=u1" after the
        // base address.
        String url = H5_TASK_URL + "cid=" + Uri.encode(appId) + "&imei=" + Uri.encode(deviceId == null ? "" : deviceId)
                + "&cuid=" + Uri.encode(userId);
        LogUtil.d("AdManager", "openH5Task:" + url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
