/*
 * Hosts the app's single main screen, with three tabs: a home tab that drives a screen-darkening
 * filter and system brightness, a task tab listing server missions, and a mine tab with a sign-in
 * grid, points and withdrawal. onCreate binds the views and listeners. Each tab switch or resume
 * then refetches config, user info, task and sign lists from the HTTP host using the stored access
 * token, writing results straight into the views and into MyApplication statics such as
 * withdrawRate and missionOn. Sign-in and tasks may first play a reward ad, whose callbacks end in
 * signIn or in starting another activity. Withdrawal chains withdraw/count, an Alipay auth on a
 * worker thread, a user lookup and withdraw/create, with messageHandler carrying worker results
 * back to the UI. Splash ads replay when the activity resumes after the app went to the
 * background.
 */
package cn.solrodor.ad.eyecare.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solrodor.ad.eyecare.MyApplication;
import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.adapter.SignAdapter;
import cn.solrodor.ad.eyecare.adapter.TaskAdapter;
import cn.solrodor.ad.eyecare.alipay.AuthResult;
import cn.solrodor.ad.eyecare.c.ProgressListener;
import cn.solrodor.ad.eyecare.c.SplashAdCallback;
import cn.solrodor.ad.eyecare.c.TickListener;
import cn.solrodor.ad.eyecare.d.ConfirmDialog;
import cn.solrodor.ad.eyecare.entity.AppInfo;
import cn.solrodor.ad.eyecare.entity.Mission;
import cn.solrodor.ad.eyecare.entity.Pair;
import cn.solrodor.ad.eyecare.entity.Sign;
import cn.solrodor.ad.eyecare.entity.SignTask;
import cn.solrodor.ad.eyecare.entity.Task;
import cn.solrodor.ad.eyecare.entity.TaskItem;
import cn.solrodor.ad.eyecare.entity.UserInfo;
import cn.solrodor.ad.eyecare.enums.AdPlatformEnum;
import cn.solrodor.ad.eyecare.enums.TaskTypeEnum;
import cn.solrodor.ad.eyecare.http.HttpConstant;
import cn.solrodor.ad.eyecare.http.HttpResponse.BaseResponse;
import cn.solrodor.ad.eyecare.http.HttpResponse.LoginResponse;
import cn.solrodor.ad.eyecare.http.HttpResponse.SignResponse;
import cn.solrodor.ad.eyecare.http.HttpResponse.TaskResponse;
import cn.solrodor.ad.eyecare.util.AdParamsUtils;
import cn.solrodor.ad.eyecare.util.ApkDownloader;
import cn.solrodor.ad.eyecare.util.AppUtil;
import cn.solrodor.ad.eyecare.util.BiddingNotifier;
import cn.solrodor.ad.eyecare.util.OaidHelper;
import cn.solrodor.ad.eyecare.util.PackageUtils;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import cn.solrodor.ad.eyecare.util.SpUtil;
import cn.solrodor.ad.eyecare.util.ToastUtil;
import cn.solrodor.ad.eyecare.util.TtAdManager;
import cn.solrodor.ad.eyecare.widget.StationaryGridview;
import cn.solrodor.ad.eyecare.wxapi.WxApiHelper;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fc.tjcpl.sdk.TJSDK;
import com.google.gson.Gson;
import com.drabevia.sdk.mduisdk.AdManager;
import com.drabevia.sdk.mduisdk.CommonCallBack;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.umeng.analytics.MobclickAgent;
import com.xlx.speech.voicereadsdk.bean.AdReward;
import com.xlx.speech.voicereadsdk.entrance.SimpleVoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for every tappable view registered in onCreate, so all taps
 * route through onClick by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared request code for both the runtime-permission request and the all-files-access
     * settings screen, so onRequestPermissionsResult and onActivityResult both match on it.
     */
    private static final int REQUEST_APP_ALL_FILES_PERMISSION = 1024;
    private boolean manageStorageDenied;//所有文件访问权限是否被拒绝
    private boolean writeSettingsAsked;//是否已跳转修改系统设置权限页面
    /**
     * adLayout is shown only while MyApplication.missionOn is 1, and it is also hidden while a
     * splash ad covers the screen.
     */
    private LinearLayout adLayout, tabHome, tabTask, tabMine;
    private ImageView topImage;
    private RelativeLayout eyecareLayout;
    private SeekBar filterSeekBar, brightnessSeekBar;
    private ImageView rotateImage;
    private CheckBox eyeCareCheckBox;
    private RadioGroup filterRadioGroup;
    private ImageView topBanner;
    private TextView filterPercentText, brightnessPercentText, brightnessLabel;
    /**
     * Cached YLH reward video object: createRewardVideoAd returns it once set, so later sign-ins
     * reuse the first ad object and its first posId.
     */
    private RewardVideoAD rewardVideoAd;

    private ViewGroup bottomAdContainer;//banner广告容器
    private NativeExpressAD nativeExpressAd;//原生模板广告
    private NativeExpressADView nativeAdView;//原生模板广告View
    private int bottomAdRetries;//底部广告重试次数
    private LinearLayout taskLayout;
    private RecyclerView taskRecycler;
    private TextView moneyText, todayScoreText;
    private RelativeLayout mineLayout;
    private Button loginButton, logoutButton;
    private TextView nicknameText, scoreText, withdrawHintText;
    private ImageView avatarView, missionDisabledView;
    private LinearLayout loadingLayout;
    /**
     * Filled from the tapped task in loadTaskList and forwarded as "taskId" and "uniqueId" extras
     * to the task activities.
     */
    private String missionId = null;
    private String uniqueId = null;
    /**
     * Set from the server's floating-ad (position 5) pairs in loadAdvertising and read when
     * iv_float_ad is tapped.
     */
    private String floatAdJumpUrl = "", floatAdLogoUrl = "";
    /**
     * Set from the server's bottom-ad (position 3) pairs of a CUSTOM platform ad and read when
     * iv_bottom_ad is tapped.
     */
    private String bottomAdJumpUrl = "", bottomAdLogoUrl = "";
    private ImageView floatAdImage, bottomAdImage;
    private StationaryGridview signGrid;//签到九宫格
    private Button signButton;//签到按钮
    private TextView signStreakText, signTipText;
    /**
     * Backing list of the sign grid adapter; it is created at the end of onCreate and must exist
     * before loadSignList runs from onResume.
     */
    private List<Sign> signList;
    /**
     * Last sign state from sign/user/list. It stays null until a load succeeds, and
     * handleSignAction refuses to act while it is null.
     */
    private SignTask signTask;
    private FrameLayout splashContainer;
    /**
     * Kept in a field so the splash object outlives showYlhSplashAd while it fetches and shows.
     */
    private SplashAD splashAd;
    private Button downloadButton;//更新弹窗下载按钮
    private TextView updateMessageText;//更新弹窗提示文字

    // 创建广告视频对象
    private RewardVideoAD createRewardVideoAd(String posId) {
        // Returns the cached field when present, so posId only matters on the first call;
        // otherwise builds a new ad whose callbacks drive the sign-in.
        RewardVideoAD currentRewardVideoAd = rewardVideoAd;
        if (currentRewardVideoAd != null)
            return currentRewardVideoAd;
        // 初始化激励广告数据对象
        currentRewardVideoAd = new RewardVideoAD(this, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.e("===WEB_REWARD===", "===onADLoad====");
                // Reads the field rather than the local, so the caller must store the returned
                // object in rewardVideoAd before calling loadAD, as handleSignAction does.
                showRewardAd(rewardVideoAd);//广告加载完成后立即显示
            }

            @Override
            public void onVideoCached() {
                Log.e("===WEB_REWARD===", "===onVideoCached====");
            }

            @Override
            public void onVideoComplete() {
                Log.e("===WEB_REWARD===", "===onVideoComplete====");
            }


            @Override
            public void onADShow() {
                Log.e("===WEB_REWARD===", "===onADShow====");
            }

            @Override
            public void onADExpose() {
                Log.e("===WEB_REWARD===", "===onADExpose====");
                loadingLayout.setVisibility(View.GONE);//加载框隐藏
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.e("===WEB_REWARD===", "===onReward====");
                // A granted reward completes the sign-in request on the server.
                signIn();
            }

            @Override
            public void onADClick() {
                Log.e("===WEB_REWARD===", "===onADClick====");
            }

            @Override
            public void onADClose() {
                Log.e("===WEB_REWARD===", "===onADClose====");
            }

            @Override
            public void onError(AdError adError) {
                Log.e("===WEB_REWARD===", "===onError====" + new Gson().toJson(adError));
                ToastUtil.show(MainActivity.this, adError.getErrorMsg());
                loadingLayout.setVisibility(View.GONE);//加载框隐藏
                // A failed ad still signs the user in, so an ad error never blocks the daily
                // sign-in.
                signIn();
            }
        }, false);
        currentRewardVideoAd.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.i("TAG", "onComplainSuccess");
            }
        });
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify")
                .build();
        currentRewardVideoAd.setServerSideVerificationOptions(options);
        currentRewardVideoAd.setLoadAdParams(AdParamsUtils.createLoadAdParams("reward_video"));  // 初始化广告加载数据
        return currentRewardVideoAd;
    }

    /**
     * Message code for the Alipay auth result posted from the auth thread in requestAlipayAuth.
     * Codes 3 and 4 are download progress and download failure from the update dialog.
     */
    private static final int MSG_AUTH = 2;
    /**
     * Created on the main thread with the activity, so messages from the auth thread and from the
     * APK downloader's listener are handled here, where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTH:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // The auth map comes from AuthTask.authV2 run on the worker thread. Success
                    // passes the Alipay user id and auth code on to fetchAlipayUser, which
                    // continues the withdrawal.
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(MainActivity.this, "授权登录成功", Toast.LENGTH_SHORT).show();
                        String alipayUserId = authResult.getUserId();
                        String authCode = authResult.getAuthCode();
                        // Only on success does the flow continue to the user lookup and the
                        // account confirmation dialog.
                        fetchAlipayUser(alipayUserId, authCode);
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MainActivity.this, "授权登录失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Download progress: msg.obj is the integer percent from onProgressUpdate. The
                // button is disabled so it cannot start a second download. This needs
                // downloadButton, which exists only after the update dialog was built in
                // checkAppVersion.
                case 3:
                    downloadButton.setText("下载中" + msg.obj + "%");
                    downloadButton.setClickable(false);
                    break;
                // Download failure re-enables the same button so the user can retry, which runs
                // the click handler and starts the download again.
                case 4:
                    downloadButton.setText("下载失败，请重试");
                    downloadButton.setClickable(true);
                    break;
            }
        }
    };
    /**
     * Reads the raw system brightness, or 0 when the setting is missing; onCreate scales it to a
     * percent using 255 as the maximum.
     */
    private int getSystemBrightness() {
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    //加载任务列表
    private void loadTaskList() {
        // Fetches mission/list and rebuilds the task RecyclerView. The list is filled only inside
        // the callback, and each tap on a row dispatches by task type and ad platform to another
        // activity or SDK.
        List<Task> taskList = new ArrayList<>();
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "mission/list").addHeader("accessToken", PrefUtil.getAccessToken(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--taskList---", "onError: " + e.getMessage());
                Toast.makeText(MainActivity.this, "任务列表获取失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                // The loading overlay is hidden on any response; on a network error it keeps
                // whatever visibility it had.
                loadingLayout.setVisibility(View.GONE);
                Log.e("---taskList--", "onResponse: " + response);
                TaskResponse taskResponse = new Gson().fromJson(response, TaskResponse.class);
                // Any missing piece or a non-zero errorNumber leaves the previous adapter in
                // place.
                if (taskResponse != null && taskResponse.getErrorNumber() != null && taskResponse.getErrorNumber() == 0 && taskResponse.getResult() != null && taskResponse.getResult().getMissionList() != null) {
                    Mission mission = taskResponse.getResult();
                    taskList.addAll(mission.getMissionList());
                    for (int i = 0; i < taskList.size(); i++) {
                        // Drops tasks already completed as often as allowed. For example,
                        // finishedTimes 3 and completableTimes 3 removes the task. A
                        // completableTimes of 0 or a null finishedTimes keeps it.
                        if (taskList.get(i).getFinishedTimes() != null && taskList.get(i).getCompletableTimes() != 0 && taskList.get(i).getFinishedTimes() >= taskList.get(i).getCompletableTimes()) {
                            taskList.remove(taskList.get(i));
                            i--;//移除后下一项前移到当前位置
                        }
                    }
                    // Login state comes from the server's answer, not the local PrefUtil flag, and
                    // is captured once for every tap on this adapter.
                    boolean isLogin = mission.isLogin();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    taskRecycler.setLayoutManager(layoutManager);
                    TaskAdapter taskAdapter = new TaskAdapter(MainActivity.this, taskList, new TickListener() {
                        @Override
                        public void onTick(int position) {
                            // Taps are rejected with a toast until the server reports the user as
                            // logged in.
                            if (!isLogin) {
                                Toast.makeText(MainActivity.this, "请登录后进行领取", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Task task = taskList.get(position);//点击的列表项,当前任务的数据信息
                            // A task without a uniqueId keeps the value left by the previously
                            // tapped task.
                            if (task.getUniqueId() != null) {
                                uniqueId = task.getUniqueId();
                            }
                            missionId = task.getMissionId();
                            MobclickAgent.onEvent(MainActivity.this, "TASK_LIST", task.getName());
                            List<TaskItem> itemList = task.getItemList();
                            // Every item of the task is processed, so a task with several matching
                            // items starts several activities or SDK flows in one tap.
                            for (int i = 0; i < itemList.size(); i++) {
                                TaskItem taskItem = itemList.get(i);
                                List<Pair> pairList = taskItem.getPairList();
                                String url = "";
                                // READ tasks act only for YI_TONG items and open TaskWebActivity
                                // with the reading URL, duration and reward.
                                if (task.getType() == TaskTypeEnum.READ.getType()) {
                                    if (taskItem.getAdPlatformId() == AdPlatformEnum.YI_TONG.getType()) {
                                        // When several "url" pairs exist, the last one wins; with
                                        // none, an empty URL is sent.
                                        for (int j = 0; j < pairList.size(); j++) {
                                            if (pairList.get(j).getKey().equals("url")) {
                                                url = pairList.get(j).getValue();
                                            }
                                        }
                                        Intent intent = new Intent(MainActivity.this, TaskWebActivity.class);
                                        intent.putExtra("type", TaskTypeEnum.READ.getType());
                                        intent.putExtra("url", url);
                                        // Integer.parseInt throws on a null or non-numeric
                                        // duration, which would end this tap handler.
                                        intent.putExtra("time", Integer.parseInt(taskItem.getDuration()));
                                        intent.putExtra("number", taskItem.getNumber());
                                        intent.putExtra("integral", task.getScore());
                                        intent.putExtra("uniqueId", uniqueId);
                                        intent.putExtra("taskId", missionId);
                                        startActivity(intent);
                                    }
                                } else if (task.getType() == TaskTypeEnum.VIDEO.getType()) {
                                    // VIDEO tasks start TaskWebActivity once per "posId" pair,
                                    // passing the platform so the web screen picks the right
                                    // reward SDK.
                                    if (taskItem.getAdPlatformId() == AdPlatformEnum.YLH.getType()) {
                                        for (int j = 0; j < pairList.size(); j++) {
                                            if (pairList.get(j).getKey().equals("posId")) {
                                                Intent intent = new Intent(MainActivity.this, TaskWebActivity.class);
                                                intent.putExtra("type", TaskTypeEnum.VIDEO.getType());
                                                intent.putExtra("adPlatform", AdPlatformEnum.YLH.getType());
                                                intent.putExtra("integral", task.getScore());
                                                intent.putExtra("uniqueId", uniqueId);
                                                intent.putExtra("taskId", missionId);
                                                intent.putExtra("posId", pairList.get(j).getValue());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                    // This is a separate check rather than an else, but an item
                                    // has one platform id, so only one of the YLH and CSJ branches
                                    // matches.
                                    if (taskItem.getAdPlatformId() == AdPlatformEnum.CSJ.getType()) {
                                        for (int j = 0; j < pairList.size(); j++) {
                                            if (pairList.get(j).getKey().equals("posId")) {
                                                Intent intent = new Intent(MainActivity.this, TaskWebActivity.class);
                                                intent.putExtra("type", TaskTypeEnum.VIDEO.getType());
                                                intent.putExtra("adPlatform", AdPlatformEnum.CSJ.getType());
                                                intent.putExtra("integral", task.getScore());
                                                intent.putExtra("uniqueId", uniqueId);
                                                intent.putExtra("taskId", missionId);
                                                intent.putExtra("posId", pairList.get(j).getValue());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                } else if (task.getType() == TaskTypeEnum.THIRD.getType()) {
                                    // THIRD tasks hand control to an external SDK instead of an
                                    // activity of this app.
                                    if (taskItem.getAdPlatformId() == AdPlatformEnum.YYZ.getType()) {
                                        openTaskWall();
                                    }
                                    if (taskItem.getAdPlatformId() == AdPlatformEnum.GAME.getType()) {
                                        // The game SDK is initialised with the stored user id on
                                        // every tap before it is shown.
                                        TJSDK.init(MyApplication.tjAppId, MyApplication.tjAppKey, PrefUtil.getUserId(MainActivity.this));
                                        TJSDK.show(MainActivity.this, MyApplication.oaid);
                                    }
                                    // The voice ad loads once per "appKey" pair, and each
                                    // successful load shows the ad.
                                    if (taskItem.getAdPlatformId() == AdPlatformEnum.VOICE.getType()) {
                                        for (int j = 0; j < pairList.size(); j++) {
                                            if (pairList.get(j).getKey().equals("appKey")) {
                                                loadVoiceAd(pairList.get(j).getValue());
                                            }
                                        }
                                    }
                                } else if (task.getType() == TaskTypeEnum.DOWNLOAD.getType()) {
                                    // DOWNLOAD tasks collect their fields from the pairs; keys
                                    // that are absent stay as empty strings, and for duplicate
                                    // keys the last value wins.
                                    String logoUrl = "", fileUrl = "", missionIntroduce = "", packageName = "", openTime = "", appName = "";
                                    for (int j = 0; j < pairList.size(); j++) {
                                        if (pairList.get(j).getKey().equals("logoUrl")) {
                                            logoUrl = pairList.get(j).getValue();
                                        }
                                        if (pairList.get(j).getKey().equals("fileUrl")) {
                                            fileUrl = pairList.get(j).getValue();
                                        }
                                        if (pairList.get(j).getKey().equals("missionIntroduce")) {
                                            missionIntroduce = pairList.get(j).getValue();
                                        }
                                        if (pairList.get(j).getKey().equals("packageName")) {
                                            packageName = pairList.get(j).getValue();
                                        }
                                        if (pairList.get(j).getKey().equals("openTime")) {
                                            openTime = pairList.get(j).getValue();
                                        }
                                        if (pairList.get(j).getKey().equals("appName")) {
                                            appName = pairList.get(j).getValue();
                                        }
                                    }
                                    // One DownloadActivity is started per DOWNLOAD item, carrying
                                    // everything it needs to download, open and reward the app.
                                    Intent intent = new Intent(MainActivity.this, DownloadActivity.class);
                                    intent.putExtra("integral", task.getScore());
                                    intent.putExtra("uniqueId", uniqueId);
                                    intent.putExtra("taskId", missionId);
                                    intent.putExtra("logoUrl", logoUrl);
                                    intent.putExtra("appName", appName);
                                    intent.putExtra("fileUrl", fileUrl);
                                    intent.putExtra("missionIntroduce", missionIntroduce);
                                    intent.putExtra("packageName", packageName);
                                    intent.putExtra("openTime", openTime);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    // A new adapter is set on every successful load, so the list and the tap
                    // handler always reflect the latest response.
                    taskRecycler.setAdapter(taskAdapter);
                }
            }
        });
    }

    //加载用户信息
    private void loadUserInfo() {
        Log.e("--Main---", "===========getUserInfo============");
        // Without a local login the mine and task views are reset at once and no request is made.
        if (!PrefUtil.isLogin(this)) {
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
            nicknameText.setVisibility(View.GONE);
            scoreText.setText("0");
            moneyText.setText("当前积分");
            loadAvatar(avatarView, "");
        } else {
            // The overlay is shown here and hidden in both callbacks of the retrieve request.
            loadingLayout.setVisibility(View.VISIBLE);
            OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "user/retrieve").addHeader("accessToken", PrefUtil.getAccessToken(this)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A failed request shows the logged-out state even though a token exists
                    // locally.
                    loadingLayout.setVisibility(View.GONE);
                    Log.e("--userInfo---", "onError: " + e.getMessage());
                    loginButton.setVisibility(View.VISIBLE);
                    logoutButton.setVisibility(View.GONE);
                    nicknameText.setVisibility(View.GONE);
                    scoreText.setText("0");
                    moneyText.setText("当前积分");
                    loadAvatar(avatarView, "");
                    ToastUtil.show(MainActivity.this, "用户信息获取失败");
                }

                @Override
                public void onResponse(String response) {
                    loadingLayout.setVisibility(View.GONE);
                    Log.e("---userInfo--", "onResponse: " + response);
                    LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
                    // An unparsable body leaves the views as they were, with only the loading
                    // overlay hidden.
                    if (loginResponse == null) {
                        return;
                    }
                    if (loginResponse.getErrorNumber() != null && loginResponse.getErrorNumber() == 0) {
                        UserInfo userInfo = loginResponse.getResult();
                        Log.e("--userInfo---", "result: " + new Gson().toJson(userInfo));
                        // Converts points to yuan with the server's withdrawRate. For example,
                        // total 2500 and withdrawRate 10 gives 2500 / 10 / 100 = 2.50.
                        // withdrawRate is set by loadSystemConfig, so its value depends on that
                        // request having succeeded earlier.
                        moneyText.setText("当前积分 ≈ " + String.format("%.2f", userInfo.getTotal() / MyApplication.withdrawRate / 100.0F) + "元");
                        logoutButton.setVisibility(View.VISIBLE);
                        nicknameText.setVisibility(View.VISIBLE);
                        loginButton.setVisibility(View.GONE);
                        nicknameText.setText(userInfo.getNickname());
                        // The total is truncated to whole points for display, for example 2500.7
                        // shows as 2500.
                        scoreText.setText("" + (int) userInfo.getTotal());
                        // A missing today score shows as 0.
                        todayScoreText.setText((userInfo.getTodayScore() == null ? 0 : userInfo.getTodayScore()) + "");
                        loadAvatar(avatarView, userInfo.getPortrait());
                    } else {
                        // A server error, for example for an expired token, shows the logged-out
                        // state and also clears today's score.
                        loginButton.setVisibility(View.VISIBLE);
                        logoutButton.setVisibility(View.GONE);
                        nicknameText.setVisibility(View.GONE);
                        scoreText.setText("0");
                        todayScoreText.setText("0");
                        loadAvatar(avatarView, "");
                        moneyText.setText("当前积分");
                    }
                }
            });
        }
    }

    //判断所有权限是否被授权
    private boolean allPermissionsGranted(int[] grantResults) {
        // Returns true for an empty results array, which the system can deliver when a request is
        // interrupted, so no settings screen opens then.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    //签到
    private void signIn() {
        // The sign endpoint takes an empty body; the server works out which day is being signed
        // from the token.
        OkHttpUtils.postString().url(HttpConstant.getHttpHostUrl() + "sign/user/sign").addHeader("accessToken", PrefUtil.getAccessToken(this)).content("").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--sign---", "onError: " + e.getMessage());
                Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("---sign--", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A body without errorNumber or errorMessage throws JSONException and is only
                    // logged.
                    int errorNumber = jsonObject.getInt("errorNumber");
                    String errorMessage = jsonObject.getString("errorMessage");
                    if (errorNumber == 0) {
                        MobclickAgent.onEvent(MainActivity.this, "USER_SIGN");
                        Toast.makeText(MainActivity.this, "签到成功", Toast.LENGTH_LONG).show();
                        // On success the button switches to the task prompt, and the grid is
                        // reloaded so the new streak and ticks show.
                        signButton.setText("完成任务得积分");
                        loadSignList();
                    } else {
                        Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        });
    }

    //是否位于后台
    private boolean isAppInBackground() {
        // Compares the package of the top running task with this app's package; this is used by
        // onPause to decide whether a splash ad should play on the next resume.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);

        if (!taskList.isEmpty()) {
            ActivityManager.RunningTaskInfo task = taskList.get(0);
            // True only when another package is on top; an empty task list counts as foreground.
            return !task.topActivity.getPackageName().equals(getPackageName());
        }
        return false;
    }

    //加载头像
    private void loadAvatar(ImageView imageView, String imgUrl) {
        // The bundled avatar is requested as a thumbnail, so it shows while the URL loads,
        // including for the empty URL used on logout.
        Glide.with(this).load(imgUrl).thumbnail(Glide.with(this).load(R.mipmap.ic_avatar)).into(imageView);
    }

    //切换底部tab
    private void switchTab(int index) {
        // Tab 1 only switches views. Tabs 2 and 3 also refetch config and data, and
        // loadSystemConfig calls loadUserInfo again on success, so user info is requested twice
        // per switch.
        MobclickAgent.onEvent(this, "TAB_CHANGE_CILCK");
        switch (index) {
            // The home tab needs no network data, which keeps onCreate's switchTab(1) free of
            // requests.
            case 1: {
                tabHome.setActivated(true);
                tabTask.setActivated(false);
                tabMine.setActivated(false);
                eyecareLayout.setVisibility(View.VISIBLE);
                mineLayout.setVisibility(View.GONE);
                taskLayout.setVisibility(View.GONE);
                break;
            }
            // The task tab reloads the mission list so finished tasks disappear after returning
            // from a task.
            case 2: {
                tabHome.setActivated(false);
                tabTask.setActivated(true);
                tabMine.setActivated(false);
                eyecareLayout.setVisibility(View.GONE);
                mineLayout.setVisibility(View.GONE);
                taskLayout.setVisibility(View.VISIBLE);
                loadSystemConfig(this);
                loadTaskList();
                loadUserInfo();
                break;
            }
            // The mine tab reloads the sign grid so today's sign state and streak are current.
            case 3: {
                tabHome.setActivated(false);
                tabTask.setActivated(false);
                tabMine.setActivated(true);
                taskLayout.setVisibility(View.GONE);
                eyecareLayout.setVisibility(View.GONE);
                mineLayout.setVisibility(View.VISIBLE);
                loadSystemConfig(this);
                loadSignList();
                loadUserInfo();
                break;
            }
        }
    }

    //申请所需权限
    private void checkPermissions() {
        // Requests storage and phone-state permissions that are not yet granted, all in one
        // dialog. On Android 11 and later it then also opens the all-files-access screen, unless
        // that was already refused once.
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Nothing is requested when every permission is already granted, which avoids an empty
            // permission dialog.
            if (permissions.size() > 0) {
                String[] permissionArray = new String[permissions.size()];
                permissions.toArray(permissionArray);
                requestPermissions(permissionArray, REQUEST_APP_ALL_FILES_PERMISSION);
            }
        }
        // Guarded by manageStorageDenied, so after one refusal recorded in onActivityResult this
        // screen is not opened again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !manageStorageDenied && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_APP_ALL_FILES_PERMISSION);
        }
    }

    //检查版本更新
    private void checkAppVersion() {
        Log.e("=======", "====checkApp=====" + HttpConstant.getHttpHostUrl());
        // Asks the server for the latest version of this channel and builds the update dialog when
        // the reported version string differs from the installed one.
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "app/checkversion").addParams("channelKey", MyApplication.channelKey).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--checkApp---", "onError: " + e.getMessage());
                Toast.makeText(MainActivity.this, "检查更新失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("---checkApp--", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorNumber = jsonObject.getInt("errorNumber");
                    jsonObject.getString("errorMessage");
                    if (errorNumber == 0) {
                        final AppInfo appInfo = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), AppInfo.class);
                        Log.e("====checkApp===", AppUtil.getVersionName(MainActivity.this) + "=====appInfo==" + appInfo.getVersion());
                        // Any difference counts, including a server version older than the
                        // installed one, because the strings are compared for equality only.
                        if (!appInfo.getVersion().equals(AppUtil.getVersionName(MainActivity.this))) {
                            Dialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                            // The dialog cannot be dismissed by back or an outside touch, so the
                            // user must update to continue using this screen.
                            dialog.setCancelable(false);
                            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                    // Consumes only the search key; back is already blocked by
                                    // setCancelable(false).
                                    return keyCode == KeyEvent.KEYCODE_SEARCH;
                                }
                            });
                            // show() must come first, since AlertDialog installs its own layout on
                            // show; setContentView afterwards replaces it with dialog_update.
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawable(null);
                            dialog.setCanceledOnTouchOutside(false);
                            Window window = dialog.getWindow();
                            window.setContentView(R.layout.dialog_update);
                            // These fields are what messageHandler updates for download progress
                            // and failure.
                            downloadButton = window.findViewById(R.id.btn_confirm);
                            updateMessageText = window.findViewById(R.id.message);
                            updateMessageText.setText("当前检测到最新版本为:" + appInfo.getVersion() + "，请立即更新后使用!");
                            downloadButton.setOnClickListener(new View.OnClickListener() {
                                @RequiresApi(api = Build.VERSION_CODES.M)
                                @Override
                                public void onClick(View v) {
                                    // Permissions are requested on every tap, but the download
                                    // starts right away without waiting for the answer.
                                    checkPermissions();
                                    Log.e("====checkApp===", "=====update==");
                                    // The handler is attached before the listener so progress and
                                    // failure messages reach the main thread.
                                    ApkDownloader.getInstance(MainActivity.this).setHandler(messageHandler);
                                    ApkDownloader.getInstance(MainActivity.this).setDownloadListener(new ProgressListener() {
                                        @Override
                                        public void onDownloadFail(String error) {
                                            Log.e("====checkApp===", "=====onDownloadFail==" + error);
                                            // The listener may run off the main thread, so it
                                            // posts to messageHandler instead of touching the
                                            // button directly.
                                            Message msg = new Message();
                                            msg.what = 4;
                                            msg.obj = error;
                                            messageHandler.sendMessage(msg);
                                        }

                                        @Override
                                        public void onProgressUpdate(String packageName, int progress) {
                                            Message msg = new Message();
                                            msg.what = 3;
                                            msg.obj = progress;
                                            messageHandler.sendMessage(msg);
                                        }
                                    });
                                    // Downloads the APK from the server's fileUrl for this app's
                                    // own package name; the final flag is passed through to the
                                    // downloader.
                                    ApkDownloader.getInstance(MainActivity.this).downloadApkForPackage(appInfo.getFileUrl(), "护眼防蓝光", "cn.solrodor.ad.eyecare", true);
                                }
                            });
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        });
    }

    //优量汇开屏广告拉取并展示
    private void showYlhSplashAd(Activity activity, ViewGroup container, String posId, SplashADListener listener, int fetchDelay) {
        // fetchDelay is passed straight to SplashAD; the object is stored in splashAd so it is not
        // released while loading.
        splashAd = new SplashAD(activity, posId, listener, fetchDelay);
        splashAd.fetchAndShowIn(container);
    }

    //加载底部及悬浮广告
    private void loadAdvertising() {
        // Fetches the ad list for this channel and sets up the bottom ad (position 3) and the
        // floating ad (position 5) from their key/value pairs.
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "advertising/list").addParams("channelKey", MyApplication.channelKey).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--getAdDate---", "onError: " + e.getMessage());
                Toast.makeText(MainActivity.this, "广告数据获取失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("---getAdDate--", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("errorNumber") == 0) {
                        JSONArray adList = jsonObject.getJSONObject("result").getJSONArray("advertisingList");
                        for (int i = 0; i < adList.length(); i++) {
                            JSONObject ad = adList.getJSONObject(i);
                            JSONArray pairList = ad.getJSONArray("pairList");
                            // The platform checks sit inside the pair loop, so a CSJ or YLH bottom
                            // ad with n pairs calls its loader n times.
                            for (int j = 0; j < pairList.length(); j++) {
                                // A CUSTOM bottom ad is a plain image with a jump URL, shown in
                                // place of the SDK container.
                                if (ad.getInt("adPosition") == 3) {//底部广告
                                    if (ad.getInt("adPlatformId") == AdPlatformEnum.CUSTOM.getType()) {
                                        if (pairList.getJSONObject(j).getString("key").equals("logoUrl")) {
                                            bottomAdLogoUrl = pairList.getJSONObject(j).getString("value");
                                        }
                                        if (pairList.getJSONObject(j).getString("key").equals("jumpUrl")) {
                                            bottomAdJumpUrl = pairList.getJSONObject(j).getString("value");
                                        }
                                        // The image is shown only once both logoUrl and jumpUrl
                                        // were found. The fields are not cleared between ads, so
                                        // values can come from different ads in the list.
                                        if (!bottomAdLogoUrl.equals("") && !bottomAdJumpUrl.equals("")) {
                                            bottomAdImage.setVisibility(View.VISIBLE);
                                            bottomAdContainer.setVisibility(View.GONE);
                                            Glide.with(MainActivity.this).load(bottomAdLogoUrl).thumbnail(Glide.with(MainActivity.this).load(R.raw.ic_bottom_banner)).into(bottomAdImage);
                                        }
                                    } else if (ad.getInt("adPlatformId") == AdPlatformEnum.CSJ.getType()) {
                                        Log.e("===logoUrl===", "====3333====");
                                        // The CSJ ad fills bottomAdContainer from its render
                                        // callback.
                                        loadBottomTtAd();
                                    } else if (ad.getInt("adPlatformId") == AdPlatformEnum.YLH.getType()) {
                                        Log.e("===logoUrl===", "====4444====");
                                        loadBottomYlhAd();
                                    }
                                } else if (ad.getInt("adPosition") == 5 && ad.getInt("adPlatformId") == AdPlatformEnum.CUSTOM.getType()) {//悬浮广告
                                    if (pairList.getJSONObject(j).getString("key").equals("logoUrl")) {
                                        floatAdLogoUrl = pairList.getJSONObject(j).getString("value");
                                    }
                                    if (pairList.getJSONObject(j).getString("key").equals("jumpUrl")) {
                                        floatAdJumpUrl = pairList.getJSONObject(j).getString("value");
                                    }
                                    if (!floatAdLogoUrl.equals("") && !floatAdJumpUrl.equals("")) {
                                        floatAdImage.setVisibility(View.VISIBLE);
                                        Glide.with(MainActivity.this).load(floatAdLogoUrl).thumbnail(Glide.with(MainActivity.this).load(R.raw.ic_bottom_banner)).into(floatAdImage);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        });
    }

    //获取设备标识，优先使用缓存，其次 Android ID，最后 OAID
    public static String getDeviceId(Context context) {
        // Reads the cached id first; when none is cached it tries ANDROID_ID and then the cached
        // OAID, and stores the result for later calls.
        String deviceId = SpUtil.getInstance(context).getString("ANDR_ID");
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = getOaid(context);
                }
                // Stores whatever was found, so a failed lookup is retried on the next call only
                // if the stored value is empty.
                SpUtil.getInstance(context).putString("ANDR_ID", deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    //检查悬浮窗权限
    private void checkOverlayPermission() {
        // Opens the overlay-permission screen when overlay drawing is not allowed. This does not
        // wait for the answer, so showFilter runs right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 5469);
        }
    }

    //获取缓存的 OAID，没有缓存时异步获取并缓存
    public static String getOaid(Context context) {
        // Returns the cached OAID. When none is cached it starts an asynchronous lookup and still
        // returns the value read before it, so only later calls see the new OAID.
        String oaid = SpUtil.getInstance(context).getString("MD_OAID");
        if (TextUtils.isEmpty(oaid) && context != null) {
            try {
                new OaidHelper(new OaidHelper.IdsListener() {
                    @Override
                    public void onIdsReady(@NonNull String ids, boolean isSupport) {
                        Log.e("oaid_log", "ids:" + ids);
                        // Only a supported, non-empty id is cached; otherwise the next call starts
                        // another lookup.
                        if (isSupport && !TextUtils.isEmpty(ids)) {
                            SpUtil.getInstance(context).putString("MD_OAID", ids);
                        }
                    }
                }).getDeviceIds(context);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("oaid_log", "getOaid Exception:" + e.getMessage());
            }
        }
        return oaid;
    }

    //加载系统配置
    public void loadSystemConfig(Context context) {
        Log.e("====getSystemConfig====", MyApplication.oaid + "==========" + PackageUtils.getAndroidId(context));
        // Sends the channel, Android ID and OAID with the token. The response sets withdrawal
        // limits and the mission switch in MyApplication statics that other methods read.
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "config/info").addHeader("accessToken", PrefUtil.getAccessToken(context)).addParams("channelKey", MyApplication.channelKey).addParams("androidId", PackageUtils.getAndroidId(context)).addParams("oaid", MyApplication.oaid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--getSystemConfig---", "onError: " + e.getMessage());
                Toast.makeText(context, "系统配置获取失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("---getSystemConfig--", "onResponse: " + response);
                if (response != null && !response.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("errorNumber") == 0) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            // A missing key throws JSONException, which is only logged, so all
                            // three statics keep their old values.
                            MyApplication.withdrawMinimum = result.getInt("WITHDRAW_MINIMUM");
                            MyApplication.withdrawRate = result.getInt("WITHDRAW_RATE");
                            MyApplication.missionOn = result.getInt("MISSION_ON");
                            withdrawHintText.setText("当前满" + MyApplication.withdrawMinimum + "积分即可提现");
                            // missionOn 1 shows the ad/task entry; any other value shows
                            // iv_advertisement, which opens AboutActivity.
                            if (MyApplication.missionOn == 1) {
                                missionDisabledView.setVisibility(View.GONE);
                                adLayout.setVisibility(View.VISIBLE);
                            } else {
                                missionDisabledView.setVisibility(View.VISIBLE);
                                adLayout.setVisibility(View.GONE);
                            }
                            // The user info is refreshed after config, so the money text uses the
                            // withdrawRate just received.
                            loadUserInfo();
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            }
        });
    }

    //设置护眼等级并同步滤镜进度
    public void setEyeCareLevel(int level) {
        // Stores the level, applies that level's filter through the helper, and moves the filter
        // slider to the level's darkness value given on a 0 to 255 scale. Unknown levels keep the
        // current filter and only move the slider.
        MyApplication.eyeCareLevel = level;
        int filterValue;
        switch (level) {
            case 1: {
                filterValue = 200;
                MyApplication.getHelper(getApplicationContext()).applyLevelOne();
                break;
            }
            case 2: {
                filterValue = 120;
                MyApplication.getHelper(getApplicationContext()).applyLevelTwo();
                break;
            }
            case 3: {
                filterValue = 26;
                MyApplication.getHelper(getApplicationContext()).applyLevelThree();
                break;
            }
            case 4: {
                filterValue = 130;
                MyApplication.getHelper(getApplicationContext()).applyLevelFour();
                break;
            }
            case 5: {
                filterValue = 50;
                MyApplication.getHelper(getApplicationContext()).applyLevelFive();
                break;
            }
            default: {
                filterValue = 100;
                break;
            }
        }
        // Scales darkness from 0 to 255 onto the 0 to 100 slider with integer division. For
        // example, level 2 gives 120 * 100 / 255 = 47, and level 1 gives 78.
        int progress = filterValue * 100 / 255;
        // When the progress changes, the slider listener fires and writes the darkness back as 47
        // * 255 / 100 = 119, but only while eyeCareEnabled is true.
        filterSeekBar.setProgress(progress);
        filterPercentText.setText(progress + "%");
    }

    //底部穿山甲模板广告
    private void loadBottomTtAd() {
        // Requests one express ad sized to the container's current pixel size; the view is added
        // only once it renders.
        Log.e("===logoUrl===", "====6666====" + MyApplication.bottomAdPosId);
        // A load error is only logged, so the container stays as it was.
        TTAdSdk.getAdManager().createAdNative(this).loadNativeExpressAd(new AdSlot.Builder().setCodeId(MyApplication.bottomAdPosId).setAdCount(1).setExpressViewAcceptedSize(bottomAdContainer.getWidth(), bottomAdContainer.getHeight()).build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("=====loadBottomAd====", "=========onError========" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result is ignored, leaving the container hidden.
                if (list == null || list.size() == 0) {
                    return;
                }
                // The render result arrives through the interaction listener set just after, where
                // the view is placed into the container.
                list.get(0).render();
                Log.e("=====loadBottomAd====", "========" + list.size());
                list.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e("=====loadBottomAd=====", "onAdClicked");
                        MobclickAgent.onEvent(MainActivity.this, "MAIN_BOTTOM_AD");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e("=====loadBottomAd=====", "onAdShow");
                        MobclickAgent.onEvent(MainActivity.this, "MAIN_BOTTOM_AD_SHOW");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("=====loadBottomAd=====", "onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e("=====loadBottomAd=====", "onRenderSuccess");
                        // Replaces whatever the container held, so repeated loads do not stack ad
                        // views.
                        bottomAdContainer.setVisibility(View.VISIBLE);
                        bottomAdContainer.removeAllViews();
                        bottomAdContainer.addView(view);
                    }
                });
            }
        });
    }

    /**
     * 展示穿山甲全屏广告
     */
    private void showFullScreenTtSplash() {
        // Starts a CSJ splash load and registers the callbacks that show it in splashContainer and
        // restore the screen afterwards.
        TtAdManager.getInstance(this).loadAdByType(1, MyApplication.splashAdPosId);
        TtAdManager.getInstance(this).setCallback(new SplashAdCallback() {
            @Override
            public void onSplashLoaded(TTSplashAd ttSplashAd) {
                Log.e("===MAIN_FUll===CSJ:::", "====loaded==");
                // The task entry is hidden as soon as a splash loads, even if its view turns out
                // null.
                adLayout.setVisibility(View.GONE);
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // The view is attached only while the activity is alive, so a splash that loads
                // late after finish() is ignored.
                if (view != null && splashContainer != null && !MainActivity.this.isFinishing()) {
                    splashContainer.setVisibility(View.VISIBLE);
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                }
            }

            @Override
            public void onSplashClick() {
                Log.e("===MAIN_FUll===CSJ:::", "====click==");
                MobclickAgent.onEvent(getApplicationContext(), "MAIN_FULL_AD");
            }

            @Override
            public void onSplashError(int code, String msg) {
                Log.e("===MAIN_FUll===CSJ:::", "====error==" + msg);
                // Error and timeout hide the container but leave adLayout as it was, since it is
                // hidden only after a successful load.
                splashContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSplashSkip() {
                Log.e("===MAIN_FUll===CSJ:::", "====skip==");
                splashContainer.setVisibility(View.GONE);
                // Skip and time-over restore the task entry only when missions are switched on,
                // matching loadSystemConfig.
                if (MyApplication.missionOn == 1) {
                    adLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSplashTimeOver() {
                Log.e("===MAIN_FUll===CSJ:::", "====finish==");
                splashContainer.setVisibility(View.GONE);
                if (MyApplication.missionOn == 1) {
                    adLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void show() {
                Log.e("===MAIN_FUll===CSJ:::", "====show==");
                MobclickAgent.onEvent(getApplicationContext(), "MAIN_FULL_AD_SHOW");
            }

            @Override
            public void timeout() {
                Log.e("===MAIN_FUll===CSJ:::", "====timeout==");
                splashContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 开屏后台返回前台
     */
    public boolean resumedFromBackground = false;

    //穿山甲激励视频
    private void loadRewardAd(String posId) {
        // Loads a CSJ reward video for a portrait screen and shows it immediately on load. Both a
        // load error and a reward verification lead to signIn.
        Log.e("MainActivity", "loadRewardAd======");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);//穿山甲广告加载器
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(TTAdConstant.VERTICAL)//竖屏播放
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still signs the user in.
                Log.e("MainActivity", "CSJloadRewardAd====onError==" + message);
                signIn();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("MainActivity", "Callback --> onRewardVideoAdLoad");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("MainActivity", "CSJloadRewardAd====onAdShow==");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("MainActivity", "CSJloadRewardAd====onAdVideoBarClick==");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("MainActivity", "CSJloadRewardAd====onAdClose==");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("MainActivity", "CSJloadRewardAd====onVideoComplete==");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("MainActivity", "CSJloadRewardAd====onVideoError==");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String errorMsg) {
                        String msg = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + code + " errorMsg:" + errorMsg;
                        Log.e("MainActivity", "CSJloadRewardAd====onSkippedVideo==" + msg);
                        // Signs in whenever verification is reported, whatever the rewardVerify
                        // flag says.
                        signIn();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("MainActivity", "CSJloadRewardAd====onSkippedVideo==");
                    }
                });
                // Shown straight from the load callback, without waiting for the cache callbacks
                // below.
                ad.showRewardVideoAd(MainActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("MainActivity", "CSJloadRewardAd====onRewardVideoCached==");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e("MainActivity", "CSJloadRewardAd====onRewardVideoCached==");
            }
        });
    }

    //加载语音广告
    private void loadVoiceAd(String resourceId) {
        Log.e("===loadVoice====", "=======" + resourceId);
        // The voice ad is tied to the stored user id and to the resource id taken from the task's
        // "appKey" pair.
        com.xlx.speech.voicereadsdk.bean.AdSlot slot = new com.xlx.speech.voicereadsdk.bean.AdSlot
                .Builder()
                .setUserId(PrefUtil.getUserId(this))
                .resourceId(resourceId)
                .build();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(this, slot, new VoiceAdLoadListener() {
            @Override
            public void onAdLoadSuccess(float rewardAmount, int rewardType, int duration) {
                // Showing is chained to loading, so one tap loads and plays the ad.
                showVoiceAd(resourceId);
            }

            @Override
            public void onAdLoadError(int loadErrorCode, String msg) {
                Log.e("===loadVoice====", "====onAdLoadError===" + msg);
                ToastUtil.show(MainActivity.this, msg);
            }
        });
    }

    //优量汇全屏广告
    private void showYlhSplash() {
        // Shows a YLH splash in splashContainer with a fetch delay of 3000 passed to SplashAD. The
        // task entry hides on exposure and comes back on dismiss or no-ad, but only while missions
        // are on.
        showYlhSplashAd(this, splashContainer, MyApplication.splashAdPosId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.e("===MAIN_FUll===YLH:::", "====onADDismissed==");
                if (MyApplication.missionOn == 1) {
                    adLayout.setVisibility(View.VISIBLE);
                }
                splashContainer.setVisibility(View.GONE);
            }

            @Override
            public void onNoAD(AdError adError) {
                splashContainer.setVisibility(View.GONE);
                if (MyApplication.missionOn == 1) {
                    adLayout.setVisibility(View.VISIBLE);
                }
                Log.e("===MAIN_FUll===YLH:::", "====onNoAD==" + new Gson().toJson(adError));
            }

            @Override
            public void onADPresent() {
                Log.e("===MAIN_FUll===YLH:::", "====onADPresent==");
            }

            @Override
            public void onADClicked() {
                Log.e("===MAIN_FUll===YLH:::", "====onADClicked==");
                MobclickAgent.onEvent(MainActivity.this, "MAIN_FULL_AD");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.e("===MAIN_FUll===YLH:::", "====onADTick==" + millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                Log.e("===MAIN_FUll===YLH:::", "====onADExposure==");
                MobclickAgent.onEvent(MainActivity.this, "MAIN_FULL_AD_SHOW");
                // Hiding adLayout at exposure keeps it from showing through the splash.
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.e("===MAIN_FUll===YLH:::", "====onADLoaded==");
            }
        }, 3000);
    }

    //打开任务墙
    private void openTaskWall() {
        // Initialises the task-wall SDK on every call with the app id and key, the stored user id
        // and getDeviceId, then opens its H5 task page only after initialisation succeeds.
        AdManager.getInstance(this).init(this, MyApplication.mdAppId, PrefUtil.getUserId(this), MyApplication.mdAppKey, getDeviceId(this), new CommonCallBack() {

            @Override
            public void onSuccess(String message) {
                AdManager.getInstance(MainActivity.this).setH5Title("天天赚");
                Log.e("======", "===onSuccess=====");
                // Opens the H5 task page once the SDK reports a successful init; a failure is only
                // logged.
                AdManager.getInstance(MainActivity.this).openH5Task(MainActivity.this, 1);//跳转到H5任务页
            }

            @Override
            public void onFailure(String message) {
                Log.e("======", "===onFailure=====");
            }
        });
    }

    // 设置护眼模式
    private void applyEyeCareMode() {
        // Ensures the overlay permission is requested, shows the filter, re-applies the stored
        // level and selects the matching radio button; level 1 and unknown levels select
        // rb_eye_care1.
        checkOverlayPermission(); // 检查悬浮窗权限
        // 应用护眼滤镜
        MyApplication.getHelper(getApplicationContext()).showFilter();
        // Re-applying the stored level resets darkness to the level's value, undoing any manual
        // slider change.
        setEyeCareLevel(MyApplication.eyeCareLevel); // 设置护眼等级
        // 根据护眼等级选择相应的单选按钮
        int level = MyApplication.eyeCareLevel;
        int checkedId;
        if (level == 4) {
            checkedId = R.id.rb_eye_care4;
        } else if (level == 3) {
            checkedId = R.id.rb_eye_care3;
        } else if (level == 5) {
            checkedId = R.id.rb_eye_care5;
        } else if (level == 2) {
            checkedId = R.id.rb_eye_care2;
        } else {
            checkedId = R.id.rb_eye_care1;
        }
        // Checking a different button fires the radio listener, which calls setEyeCareLevel again
        // for that button.
        filterRadioGroup.check(checkedId); // 设置选中的单选按钮
    }

    //底部优量汇原生广告
    private void loadBottomYlhAd() {
        // Requests one YLH native express ad at full width and automatic height for the bottom
        // container, retrying on failures.
        Log.e("===logoUrl===", "====5555====" + MyApplication.bottomAdPosId);
        int adWidth = -1; // 宽度设置为全屏
        int adHeight = -2; // 高度设置为wrap_content
        try {
            // The ADSize arguments -1 and -2 mean full width and wrap content.
            nativeExpressAd = new NativeExpressAD(this, new ADSize(adWidth, adHeight), MyApplication.bottomAdPosId, new NativeExpressAD.NativeExpressADListener() {
                // 广告加载完成，可以开始渲染
                @Override
                public void onADLoaded(List<NativeExpressADView> ads) {
                    Log.e("===MAIN_BOTTOM===", "===onADLoaded====");
                    // The previous ad view is destroyed before a new one replaces it, so only one
                    // stays attached.
                    if (nativeAdView != null) {
                        nativeAdView.destroy();
                    }
                    if (bottomAdContainer.getChildCount() > 0) {
                        bottomAdContainer.removeAllViews();
                    }
                    // Only the first ad is used, matching the request count of 1.
                    nativeAdView = ads.get(0);
                    nativeAdView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                        @Override
                        public void onComplainSuccess() {
                            // 用户反馈成功
                            Log.i("TAG", "onComplainSuccess");
                        }
                    });
                    bottomAdContainer.setVisibility(View.VISIBLE);

                    nativeExpressAd.getAdNetWorkName();
                    // The view is added before render() is called, so it renders in place inside
                    // the container.
                    bottomAdContainer.addView(nativeAdView);
                    nativeAdView.render();//广告视图开始渲染
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    Log.e("===MAIN_BOTTOM===", "===onRenderFail====");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    Log.e("===MAIN_BOTTOM===", "===onRenderSuccess====");
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    Log.e("===MAIN_BOTTOM===", "===onADExposure====");
                    MobclickAgent.onEvent(MainActivity.this, "MAIN_BOTTOM_AD_SHOW");
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    Log.e("===MAIN_BOTTOM===", "===onADClicked====");
                    MobclickAgent.onEvent(MainActivity.this, "MAIN_BOTTOM_AD");
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    Log.e("===MAIN_BOTTOM===", "===onADLeftApplication====");
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    Log.e("===MAIN_BOTTOM===", "===onADClosed====");
                }

                @Override
                public void onNoAD(AdError error) {
                    Log.e("===MAIN_BOTTOM===", "===onNoAD====" + new Gson().toJson(error));
                    // Codes 3003 and 6000 stop retries. Otherwise the post-increment compares the
                    // old count, so counts 0, 1 and 2 pass and at most three retries happen.
                    // Nothing resets the counter for the life of the activity.
                    if (error.getErrorCode() != 3003 && error.getErrorCode() != 6000 && bottomAdRetries++ < 3) {
                        loadBottomYlhAd();//继续请求下一条广告，最多三次
                    }
                }
            });
            // Loading is asynchronous; results arrive in onADLoaded or onNoAD.
            nativeExpressAd.loadAD(1); // 请求广告数量为1
        } catch (NumberFormatException e) {
            Log.w("TAG", "ad size invalid.");
            Toast.makeText(this, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports the bidding result first, then shows the loaded YLH reward video; called from
     * onADLoad with the cached field.
     */
    private void showRewardAd(RewardVideoAD rewardVideoAd) {
        // 1. 发送竞胜信息给SDK
        BiddingNotifier.sendBiddingResult(rewardVideoAd);

        // 2. 展示广告
        if (AdParamsUtils.isDebugEnabled()) {
            // In debug mode a fixed eCPM of 300 is set before showing.
            rewardVideoAd.setBidECPM(300);
        }
        rewardVideoAd.showAD();
    }

    /**
     * Writes the system brightness from 0 to 255. On Android 6 and later this needs
     * WRITE_SETTINGS, and below that nothing is written.
     */
    private void setSystemBrightness(int brightness) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {//是否有设置屏幕亮度权限
                // The slider calls this on every step, so the flag opens the settings screen only
                // once until onResume clears it.
                if (writeSettingsAsked) {
                    return;//回到本页前不再跳转
                }
                writeSettingsAsked = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 0);
            } else {
                ContentResolver resolver = getContentResolver();
                try {
                    // Switches automatic brightness to manual first, so the value written next is
                    // used instead of being adjusted by the system.
                    if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                // The brightness slider sends progress * 255 / 100, so 50% writes 127.
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            }
        }
    }

    //设置屏幕过滤
    private void setFilterEnabled(boolean enabled) {
        // Sets the slider's clickable, enabled, selected and focusable states together, so the
        // slider cannot be moved while eye care is off.
        filterSeekBar.setClickable(enabled);
        filterSeekBar.setEnabled(enabled);
        filterSeekBar.setSelected(enabled);
        filterSeekBar.setFocusable(enabled);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void showVoiceAd(String resourceId) {
        // Shows the loaded voice ad and passes the SDK's reward info through unchanged.
        SpeechVoiceSdk.getAdManger().showVoiceAd(this, new SimpleVoiceAdListener() {
            @Override
            public AdReward getRewardInfo(float rewardAmount, AdReward adReward, int step) {
                Log.e("=======", "===getRewardInfo====" + rewardAmount);
                // The reward info is returned as the SDK supplied it, so no amount is changed
                // here.
                return adReward;
            }

            @Override
            public void onAdClose() {
                super.onAdClose();
                Log.e("=======", "===onAdClose====");
            }

            @Override
            public void onAdError(int errorCode) {
                super.onAdError(errorCode);
                Log.e("=======", "===onAdError====" + errorCode);
                // Only error code 8009 triggers a new load, which on success shows the ad again.
                if (errorCode == 8009) {
                    loadVoiceAd(resourceId);
                }
            }

            @Override
            public void onRewardVerify(String tagId, float rewardAmount, int rewardType) {
                super.onRewardVerify(tagId, rewardAmount, rewardType);
                Log.e("=======", "===onRewardVerify====" + tagId);
            }
        });
    }

    // 弹出支付宝收款人弹窗
    private void showAlipayAccountDialog(final String logonId, String username, String headImgUrl) {
        // Shows the Alipay nickname and avatar for the user to confirm; confirming sends the
        // withdrawal to the Alipay user id from the auth step.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(null);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_alipay_account);
        Button confirmButton = window.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the withdrawal before closing the dialog; the request itself runs
                // asynchronously.
                requestWithdraw(logonId);
                alertDialog.cancel();
            }
        });
        Button cancelButton = window.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        TextView nameText = window.findViewById(R.id.tv_nickname);
        nameText.setText(username);
        ImageView avatarImage = window.findViewById(R.id.iv_portrait);
        Glide.with(this).load(headImgUrl).thumbnail(Glide.with(this).load(R.mipmap.ic_avatar)).into(avatarImage);
    }


    //加载签到任务列表
    private void loadSignList() {
        // Fills the grid with eight default days scoring 10 to 80 so something shows at once, then
        // replaces them with the server's list. Clearing first keeps repeated calls from growing
        // the list.
        signList.clear();//避免重复添加默认签到项
        for (int i = 0; i < 8; i++) {
            Sign sign = new Sign();
            sign.setScore((i + 1) * 10);
            sign.setId((i + 1) + "");
            signList.add(sign);
        }
        signStreakText.setText("已连续签到0天");
        signTipText.setText("今日签到可得10积分");
        // A new adapter is bound to the same signList, so the server callback can update it
        // through notifyDataSetChanged.
        SignAdapter adapter = new SignAdapter(this, R.layout.item_sign, signList);
        signGrid.setAdapter(adapter);
        // Fetches the sign state: today's and yesterday's sign ids and the streak length in
        // getSignCount.
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "sign/user/list").addHeader("accessToken", PrefUtil.getAccessToken(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--showSign---", "onError: " + e.getMessage());
                Toast.makeText(MainActivity.this, "检查更新失败", Toast.LENGTH_LONG).show();
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(String response) {
                Log.e("---showSign--", "onResponse: " + response);
                SignResponse signResponse = new Gson().fromJson(response, SignResponse.class);
                // A non-zero errorNumber keeps the default grid and the previous signTask.
                if (signResponse.getErrorNumber() == 0) {
                    signTask = signResponse.getResult();
                    if (signTask == null) {
                        return;
                    }
                    // The server list replaces the defaults in the same list object the adapter
                    // holds.
                    signList.clear();
                    signList.addAll(signTask.getSignList());
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < signList.size(); i++) {
                        // The cycle is seven days. The texts are rewritten on every pass with the
                        // same values; only the per-item sign flag changes.
                        if (signTask.getTodaySignId() != null) {//已签到
                            signButton.setText("完成任务得积分");
                            // Tomorrow's reward is the item at signCount % 7. For example, a
                            // streak of 9 gives 9 % 7 = 2, so item 2's score, with items 0 and 1
                            // ticked. A streak of 14 gives 0, so item 0.
                            int score = signTask.getSignCount() % 7 == 0 ? signList.get(0).getScore() : signList.get(signTask.getSignCount() % 7).getScore();
                            signStreakText.setText("已连续签到" + signTask.getSignCount() + "天");
                            signTipText.setText("明日签到可得" + score + "积分");
                            // A streak that is a whole number of weeks ticks every item.
                            if (signTask.getSignCount() % 7 == 0) {//签到天数为7的整数倍
                                signList.get(i).setSign(true);
                            } else {
                                if (i < signTask.getSignCount() % 7) {
                                    signList.get(i).setSign(true);
                                } else {
                                    signList.get(i).setSign(false);
                                }
                            }
                        } else {
                            signButton.setText("签到领积分");
                            // No sign yesterday means the streak is broken, so no item is ticked
                            // and the streak shows 0.
                            if (signTask.getYesterdaySignId() == null) {
                                signStreakText.setText("已连续签到0天");
                                // This branch indexes the list by signCount directly, not by
                                // signCount % 7.
                                signTipText.setText("今日签到可得" + signList.get(signTask.getSignCount()).getScore() + "积分");
                                signList.get(i).setSign(false);
                            } else {
                                // Signed yesterday but not today: a streak of 7 shows every item
                                // ticked and offers item 0's score today.
                                if (signTask.getSignCount() % 7 == 0) {//签到天数为7的整数倍
                                    signList.get(i).setSign(true);
                                    signStreakText.setText("已连续签到" + (signTask.getSignCount()) + "天");
                                    signTipText.setText("今日签到可得" + signList.get(0).getScore() + "积分");
                                } else {
                                    signStreakText.setText("已连续签到" + signTask.getSignCount() + "天");
                                    // For example, a streak of 3 offers item 3's score today and
                                    // ticks items 0, 1 and 2.
                                    signTipText.setText("今日签到可得" + signList.get(signTask.getSignCount() % 7).getScore() + "积分");
                                    if (i < signTask.getSignCount() % 7) {
                                        signList.get(i).setSign(true);
                                    } else {
                                        signList.get(i).setSign(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the sign button. If today is already signed it jumps to the task tab. Otherwise it
     * signs in directly or first plays the reward ad configured for today's sign item, whose
     * callbacks call signIn.
     */
    private void handleSignAction() {
        if (signTask == null) {
            ToastUtil.show(this, "签到异常");
            return;
        }
        // The button doubles as the task link once today's sign is done.
        if (signTask.getTodaySignId() != null) {//已签到
            switchTab(2);
            return;
        }
        // Today's item is found with the same signCount % 7 index used for the ticks in
        // loadSignList.
        Sign sign = signList.get(signTask.getSignCount() % 7);
        // An item without an ad platform signs in without any ad.
        if (sign.getAdPlatformId() == null) {
            signIn();//非广告
            return;
        }


        List<Pair> pairList = signList.get(signTask.getSignCount() % 7).getPairList();
        if (sign.getAdPlatformId() == AdPlatformEnum.YLH.getType()) {
            for (int j = 0; j < pairList.size(); j++) {
                if (pairList.get(j).getKey().equals("posId")) {
                    // Stores the ad in the field before loadAD, which onADLoad needs because it
                    // shows rewardVideoAd.
                    rewardVideoAd = createRewardVideoAd(pairList.get(j).getValue());
                    rewardVideoAd.loadAD();
                }
            }
        }
        if (sign.getAdPlatformId() == AdPlatformEnum.CSJ.getType()) {
            for (int j = 0; j < pairList.size(); j++) {
                if (pairList.get(j).getKey().equals("posId")) {
                    // Each "posId" pair starts its own CSJ load.
                    loadRewardAd(pairList.get(j).getValue());
                }
            }
        }
    }

    //在子线程中加载一次系统配置
    private void startConfigPolling() {
        // Runs once on a new thread: it requests the config only while missionOn is 0, then sleeps
        // ten seconds and ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.missionOn == 0) {
                    loadSystemConfig(MainActivity.this);
                }
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取支付宝授权
     */
    private void requestAlipayAuth() {
        // Gets the signed authInfo string from the server, then runs the Alipay auth on a new
        // thread and posts its result to messageHandler as MSG_AUTH.
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "alipay/sign").addHeader("accessToken", PrefUtil.getAccessToken(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--alipaySign---", "onError: " + e.getMessage());
                ToastUtil.show(MainActivity.this, "获取兑换金额失败");
            }

            @Override
            public void onResponse(final String response) {
                Log.e("---alipaySign--", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorNumber = jsonObject.getInt("errorNumber");
                    String errorMessage = jsonObject.getString("errorMessage");
                    if (errorNumber == 0) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        final String authInfo = result.getString("authInfo");
                        // authV2 is run on a worker thread, and its result map reaches the main
                        // thread through messageHandler.
                        Runnable authRunnable = new Runnable() {
                            @Override
                            public void run() {
                                AuthTask authTask = new AuthTask(MainActivity.this);
                                Map<String, String> result = authTask.authV2(authInfo, true);
                                Message msg = new Message();
                                msg.what = MSG_AUTH;
                                msg.obj = result;
                                messageHandler.sendMessage(msg);
                            }
                        };
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();
                    } else {
                        Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException jsonException) {
                    // A body that is not JSON is shown raw in a toast.
                    Toast.makeText(MainActivity.this, response, Toast.LENGTH_LONG).show();
                    jsonException.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取支付宝用户信息
     */
    private void fetchAlipayUser(final String logonId, String authCode) {
        // Exchanges the auth code for the Alipay user's nickname and portrait, then asks the user
        // to confirm the account.
        Log.e("--alipaySign---", "onError: " + logonId);
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "alipay/user").addHeader("accessToken", PrefUtil.getAccessToken(this)).addParams("authCode", authCode).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--alipaySign---", "onError: " + e.getMessage());
                ToastUtil.show(MainActivity.this, "获取兑换金额失败");
            }

            @Override
            public void onResponse(String response) {
                Log.e("---alipaySign--", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorNumber = jsonObject.getInt("errorNumber");
                    String errorMessage = jsonObject.getString("errorMessage");
                    if (errorNumber == 0) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String nickname = result.getString("nickname");
                        String portrait = result.getString("portrait");
                        // The Alipay user id from the auth result, not the nickname, is what the
                        // withdrawal uses as the account.
                        showAlipayAccountDialog(logonId, nickname, portrait);
                    } else {
                        Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException jsonException) {
                    Toast.makeText(MainActivity.this, response, Toast.LENGTH_LONG).show();
                    jsonException.printStackTrace();
                }
            }
        });
    }

    //申请提现
    private void requestWithdraw(String logonId) {
        // Posts payType 1 and the Alipay user id as JSON to withdraw/create, then refreshes the
        // points on success.
        Map<String, Object> map = new HashMap<>();
        map.put("payType", 1);
        map.put("payAccount", logonId);
        OkHttpUtils.postString().url(HttpConstant.getHttpHostUrl() + "withdraw/create").addHeader("accessToken", PrefUtil.getAccessToken(this)).mediaType(MediaType.get("application/json")).content(new Gson().toJson(map)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--Score---", "onError: " + e.getMessage());
                Toast.makeText(MainActivity.this, "申请体现失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("---Score--", "onResponse: " + response);
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse == null) {
                    return;
                }
                // Success reloads user info so the deducted points show.
                if (baseResponse.getErrorNumber() == 0) {
                    Toast.makeText(MainActivity.this, "提现申请成功!", Toast.LENGTH_LONG).show();
                    loadUserInfo();
                } else {
                    Log.e("MainActivity", "onResponse: " + baseResponse.getErrorMessage());
                    Toast.makeText(MainActivity.this, baseResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Routes every registered view. Actions that need an account fall back to
        // WxApiHelper.login when the user is not logged in locally.
        switch (v.getId()) {
            case R.id.index: {
                switchTab(1);
                break;
            }
            case R.id.task: {
                switchTab(2);
                break;
            }
            case R.id.mine: {
                switchTab(3);
                break;
            }
            case R.id.tv_about:
            case R.id.iv_advertisement: {
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_task_link: {
                // The sign button needs a login because signIn and the reward flow use the access
                // token.
                if (!PrefUtil.isLogin(this)) {
                    WxApiHelper.login();
                    return;
                }
                handleSignAction();
                break;
            }
            case R.id.iv_score: {
                if (!PrefUtil.isLogin(this)) {
                    WxApiHelper.login();
                    return;
                }
                MobclickAgent.onEvent(this, "USER_SCORE_CLICK");
                Intent intent = new Intent(this, IntegralActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.iv_money: {
                if (!PrefUtil.isLogin(this)) {
                    WxApiHelper.login();
                    return;
                }
                MobclickAgent.onEvent(this, "USER_MONEY_CLICK");
                Intent intent = new Intent(this, WithdrawalActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.bt_withdrawal: {
                if (!PrefUtil.isLogin(this)) {
                    WxApiHelper.login();
                    return;
                }
                MobclickAgent.onEvent(this, "USER_TAKE_CASH");
                // Asks the server how much can be withdrawn. The confirmation dialog, the Alipay
                // auth, the user lookup and withdraw/create follow in that order, each started
                // from the previous one's success.
                OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "withdraw/count").addHeader("accessToken", PrefUtil.getAccessToken(this)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--withdrawCount---", "onError: " + e.getMessage());
                        ToastUtil.show(MainActivity.this, "获取兑换金额失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingLayout.setVisibility(View.GONE);
                        Log.e("---withdrawCount--", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errorNumber = jsonObject.getInt("errorNumber");
                            String errorMessage = jsonObject.getString("errorMessage");
                            if (errorNumber == 0) {
                                String result = jsonObject.getString("result");
                                JSONObject info = new JSONObject(result);
                                int withdrawAmount = info.getInt("withdrawAmount");
                                int withdrawScore = info.getInt("withdrawScore");
                                // Zero or a negative amount ends the flow with a toast.
                                if (withdrawAmount <= 0) {
                                    Toast.makeText(MainActivity.this, "当前积分不足提现！", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The amount is in fen, so 150 becomes 1.5 yuan in the dialog
                                // text.
                                float amount = withdrawAmount / 100f;
                                Log.e("---withdrawCount--", "amount: " + amount + "元");
                                final ConfirmDialog dialog = new ConfirmDialog(MainActivity.this, R.style.Theme_Dialog);
                                dialog.setMessage("本次将消耗" + withdrawScore + "积分\n提现" + amount + "元");
                                dialog.setConfirmButton("去提取", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                        // Confirming starts the Alipay authorisation, which
                                        // continues through messageHandler.
                                        requestAlipayAuth();//拉取支付宝授权
                                    }
                                });
                                dialog.setCancelButton("下次吧", new ConfirmDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException jsonException) {
                            Toast.makeText(MainActivity.this, response, Toast.LENGTH_LONG).show();
                            jsonException.printStackTrace();
                        }
                    }
                });
                break;
            }
            case R.id.btn_login: {
                WxApiHelper.login();
                MobclickAgent.onEvent(this, "USER_LOGIN_CLICK");
                break;
            }
            case R.id.btn_logout: {
                final ConfirmDialog dialog = new ConfirmDialog(this, R.style.Theme_Dialog);
                dialog.setMessage("确定退出当前登录？");
                dialog.setConfirmButton("退出", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MobclickAgent.onEvent(MainActivity.this, "USER_LOGOUT_CLICK");
                        dialog.dismiss();
                        // Clears the local login, resets the mine views to the logged-out state
                        // without a request, and reloads the tasks so they follow the server's
                        // login state.
                        PrefUtil.logout(MainActivity.this);
                        loginButton.setVisibility(View.VISIBLE);
                        logoutButton.setVisibility(View.GONE);
                        nicknameText.setVisibility(View.GONE);
                        scoreText.setText("0");
                        moneyText.setText("当前积分");
                        todayScoreText.setText("0");
                        loadAvatar(avatarView, "");
                        loadTaskList();
                    }
                });
                dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            }
            case R.id.btn_share: {
                if (!PrefUtil.isLogin(this)) {
                    WxApiHelper.login();
                    return;
                }
                MobclickAgent.onEvent(this, "USER_WX_SHARE");
                Log.e("---checkApp--", "CHANNEL_KEY: " + MyApplication.channelKey);
                // The version check must succeed before sharing. Its AppInfo is only logged, and
                // the shared text is built from the host URL and the channel key.
                OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "app/checkversion").addParams("channelKey", MyApplication.channelKey).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--checkApp---", "onError: " + e.getMessage());
                        Toast.makeText(MainActivity.this, "检查更新失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("---checkApp--", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("errorNumber") == 0) {
                                String result = jsonObject.getJSONObject("result").toString();
                                final AppInfo appInfo = new Gson().fromJson(result, AppInfo.class);
                                Log.e("====checkApp===", AppUtil.getVersionName(MainActivity.this) + "=====getFileUrl==" + appInfo.getFileUrl());
                                WXTextObject textObj = new WXTextObject();
                                // The download link is the host URL plus app/download/ and the
                                // channel key, so installs from the link are attributed to this
                                // channel.
                                textObj.text = "我正在用护眼宝做任务赚零花钱，一毛即可提现、秒到账。复制下载地址粘贴在浏览器中即可下载↓↓下载地址↓↓" + HttpConstant.getHttpHostUrl() + "app/download/" + MyApplication.channelKey;
                                //用WXTextObject对象初始化一个WXMediaMessage对象
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = textObj;
                                msg.description = "护眼宝下载链接";
                                //创建一个Req
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = "test";
                                req.message = msg;
                                // WXSceneSession sends the text to a chat rather than to the
                                // timeline.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                //调用api接口，发送数据到微信
                                WxApiHelper.api.sendReq(req);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                });
                break;
            }
            case R.id.iv_float_ad: {
                MobclickAgent.onEvent(this, "MAIN_FLOAT_CLICK");
                Intent intent = new Intent(this, WebActivity.class);
                // Opens the floating ad's jump URL; it is empty when the server gave none.
                intent.putExtra("url", floatAdJumpUrl);
                startActivity(intent);
                break;
            }
            case R.id.iv_top: {
                switchTab(3);
                MobclickAgent.onEvent(this, "MAIN_TOP_SIGN_CLICK");
                break;
            }
            case R.id.iv_bottom_ad: {
                Log.e("=======", bottomAdImage.getWidth() + "==iv_bottom_ad=======" + bottomAdImage.getHeight());
                Intent intent = new Intent(this, WebActivity.class);
                // Opens the bottom custom ad's jump URL set by loadAdvertising.
                intent.putExtra("url", bottomAdJumpUrl);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns from the all-files-access screen. A first refusal re-opens the screen once and
        // sets manageStorageDenied, so a second refusal stops the prompts, including those from
        // checkPermissions.
        if (requestCode == REQUEST_APP_ALL_FILES_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 检查管理存储的权限
            if (!Environment.isExternalStorageManager() && !manageStorageDenied) {
                // The flag is set before re-opening, so the next return takes neither branch
                // unless access was granted.
                manageStorageDenied = true;
                // 没有授权，跳转到管理应用程序的权限页面
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(settingsIntent, REQUEST_APP_ALL_FILES_PERMISSION);
            } else if (Environment.isExternalStorageManager()) {
                // 已经授权，继续处理逻辑
                manageStorageDenied = false;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views and listeners, starts the config load, ads and version check, and
        // restores eye-care and brightness state. signList is created last; onResume, which
        // follows, relies on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Started before the views are bound; its request only touches views from the response
        // callback, which arrives later.
        startConfigPolling();//启动加载系统配置的线程

        /********************************************初始化界面UI开始********************************************/
        topImage = findViewById(R.id.iv_logo);
        adLayout = findViewById(R.id.ad_layout);
        tabHome = findViewById(R.id.index);
        tabTask = findViewById(R.id.task);
        tabMine = findViewById(R.id.mine);
        eyecareLayout = findViewById(R.id.eyecare_layout);
        bottomAdContainer = findViewById(R.id.posContainer);
        eyeCareCheckBox = findViewById(R.id.cb_eye_care);
        rotateImage = findViewById(R.id.iv_rotate);
        filterSeekBar = findViewById(R.id.sb_filter);
        brightnessSeekBar = findViewById(R.id.sb_brightness);
        splashContainer = findViewById(R.id.splash_container);
        missionDisabledView = findViewById(R.id.iv_advertisement);
        filterRadioGroup = findViewById(R.id.rg_eye_care);
        topBanner = findViewById(R.id.iv_top);
        filterPercentText = findViewById(R.id.tv_filter);
        brightnessLabel = findViewById(R.id.tv_brightness);
        floatAdImage = findViewById(R.id.iv_float_ad);
        bottomAdImage = findViewById(R.id.iv_bottom_ad);

        //任务布局
        taskLayout = findViewById(R.id.task_layout);
        taskRecycler = findViewById(R.id.task_recycler);
        todayScoreText = findViewById(R.id.tv_today_integral);

        //我的布局
        mineLayout = findViewById(R.id.mine_layout);
        loginButton = findViewById(R.id.btn_login);//登录按钮
        logoutButton = findViewById(R.id.btn_logout);//退出登录按钮
        nicknameText = findViewById(R.id.tv_nickname);
        scoreText = findViewById(R.id.tv_score);
        moneyText = findViewById(R.id.tv_money);
        withdrawHintText = findViewById(R.id.tv_withdraw_hint);
        avatarView = findViewById(R.id.iv_avatar);

        loadingLayout = findViewById(R.id.loading_layout);
        signGrid = findViewById(R.id.gv_sign);//签到九宫格
        signButton = findViewById(R.id.btn_task_link);//签到按钮
        signStreakText = findViewById(R.id.tv_sign_streak);
        signTipText = findViewById(R.id.tv_sign_tip);
        // Every view registered here is handled by this activity's onClick.
        findViewById(R.id.index).setOnClickListener(this);
        findViewById(R.id.task).setOnClickListener(this);
        findViewById(R.id.mine).setOnClickListener(this);
        findViewById(R.id.iv_advertisement).setOnClickListener(this);
        findViewById(R.id.btn_task_link).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.iv_score).setOnClickListener(this);
        findViewById(R.id.iv_money).setOnClickListener(this);
        findViewById(R.id.bt_withdrawal).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.iv_top).setOnClickListener(this);
        findViewById(R.id.iv_float_ad).setOnClickListener(this);
        findViewById(R.id.iv_bottom_ad).setOnClickListener(this);

        /********************************************初始化界面UI结束********************************************/
        //旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator and a 10000 ms duration make one steady full turn every ten
        // seconds, repeated forever.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(10000);// 设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateImage.startAnimation(rotateAnimation);
        Glide.with(this).load(R.raw.ic_bottom_banner).into(topBanner);
        Glide.with(this).load(R.raw.ic_index_logo).into(topImage);
        // The ad requests run asynchronously and fill the ad views after onCreate has finished
        // binding them.
        loadAdvertising();//加载底部及悬浮广告
        // Starts on the home tab, which triggers no data loads; onResume loads the task, user and
        // sign data next.
        switchTab(1);
        MyApplication.androidId = PackageUtils.getAndroidId(this);
        checkAppVersion();//检查版本更新

        // 护眼状态
        eyeCareCheckBox.setChecked(MyApplication.eyeCareEnabled);//护眼总开关状态
        setFilterEnabled(MyApplication.eyeCareEnabled);//设置滤镜开关状态
        // Scales brightness from 0 to 255 to a percent, for example 128 * 100 / 255 = 50. The
        // slider listener is attached later, so this does not write the brightness back.
        brightnessSeekBar.setProgress(getSystemBrightness() * 100 / 255);//进度条和亮度状态对应当前屏幕状态
        filterPercentText.setText("0%");
        brightnessLabel.setText(brightnessSeekBar.getProgress() + "%");

        //根据任务开关决定是否展示任务入口
        if (MyApplication.missionOn == 1) {
            // Uses the missionOn value already held in MyApplication; loadSystemConfig updates
            // these views again when its response arrives.
            missionDisabledView.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
        } else {
            missionDisabledView.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
        }
        filterRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking a level while eye care is off turns it on first. setChecked(true) also
                // fires the checkbox listener, which applies the mode as well.
                if (!MyApplication.eyeCareEnabled) {
                    MyApplication.eyeCareEnabled = true;//护眼开关
                    eyeCareCheckBox.setChecked(true);
                    applyEyeCareMode();//设置屏幕护眼模式
                    MyApplication.eyeCareEnabled = true;//滤镜开关
                    // applyEyeCareMode re-selects the button of the stored level, so this restores
                    // the user's choice and fires the listener once more for it.
                    filterRadioGroup.check(checkedId);//选中切换的单选按钮
                }
                // Each button maps to level 1 to 5, which applies that filter and moves the
                // darkness slider.
                switch (checkedId) {
                    case R.id.rb_eye_care1: {
                        setEyeCareLevel(1);
                        break;
                    }
                    case R.id.rb_eye_care2: {
                        setEyeCareLevel(2);
                        break;
                    }
                    case R.id.rb_eye_care3: {
                        setEyeCareLevel(3);
                        break;
                    }
                    case R.id.rb_eye_care4: {
                        setEyeCareLevel(4);
                        break;
                    }
                    case R.id.rb_eye_care5: {
                        setEyeCareLevel(5);
                        break;
                    }
                }
            }
        });
        eyeCareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The slider follows the switch, so darkness cannot change while eye care is off.
                setFilterEnabled(isChecked);//切换滤镜开或关状态
                //上报护眼模式操作
                MobclickAgent.onEvent(MainActivity.this, "MAIN_EYE_CARE_CLICK");
                System.out.println("=====onEvent：：：MAIN_BOTTOM_AD");
                // The static flag is what the slider and radio listeners read to decide whether to
                // act.
                MyApplication.eyeCareEnabled = isChecked; // 更新开关状态
                if (!isChecked) { // 如果开关关闭
                    eyeCareCheckBox.setText("一键护眼");
                    MyApplication.getHelper(getApplicationContext()).removeFilter(); // 清除过滤器
                } else { // 如果开关开启
                    applyEyeCareMode();
                    eyeCareCheckBox.setText("关闭护眼");
                }
            }
        });
        filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println("=====暗度progress：：：" + progress);
                // While eye care is off, any progress change disables the slider and leaves the
                // filter alone.
                if (!MyApplication.eyeCareEnabled) {
                    filterSeekBar.setEnabled(false);
                    return;
                }
                filterSeekBar.setEnabled(true);
                filterPercentText.setText(progress + "%");
                // Converts the percent back to 0 to 255, for example 47 becomes 47 * 255 / 100 =
                // 119.
                MyApplication.getHelper(getApplicationContext()).setFilterDarkness(progress * 255 / 100);//设置暗度
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println("=====亮度progress：：：" + progress);
                // Each slider step writes the brightness; without WRITE_SETTINGS the first step
                // opens the settings screen instead.
                setSystemBrightness(progress * 255 / 100);
                brightnessLabel.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Must exist before onResume calls loadSignList, which clears and refills this list.
        signList = new ArrayList<>();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the whole task to the background instead of finishing, so the activity
            // and its state stay alive; the next resume can then count as a return from the
            // background.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks a real trip to another app so the next onResume shows a splash; pauses caused by
        // this app's own screens do not set it.
        if (isAppInBackground()) {
            resumedFromBackground = true;//从前台切到后台
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_APP_ALL_FILES_PERMISSION) {
            // Any denied permission sends the user to this app's details screen to grant it by
            // hand.
            if (!allPermissionsGranted(grantResults)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the settings screen allows the next brightness change to ask for
        // WRITE_SETTINGS again.
        writeSettingsAsked = false;
        // Reloads tasks, user info and the sign grid on every resume, so results of task, download
        // or withdrawal screens show on return.
        loadTaskList();
        loadUserInfo();
        loadSignList();
        // The splash container is shown before the ad loads, and each platform's callbacks hide it
        // again.
        if (resumedFromBackground) {//从后台切换到前台
            Log.e("aa", "从后台回到前台");
            splashContainer.setVisibility(View.VISIBLE);//显示开屏容器
            // MyApplication.splashPlatform chooses the network: YLH uses showYlhSplash, and any
            // other value uses the CSJ splash.
            if (MyApplication.splashPlatform == AdPlatformEnum.YLH.getType()) {
                showYlhSplash();//展示优量汇开屏广告
            } else {
                showFullScreenTtSplash();//展示穿山甲开屏广告
            }
        }
        // Cleared on every resume, so a splash plays at most once per return from the background.
        resumedFromBackground = false;
    }

}
