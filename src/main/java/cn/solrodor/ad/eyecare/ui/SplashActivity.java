/*
 * Shows a launch screen that sets up the ad and analytics SDKs, asks for agreement on first
 * launch, then shows a splash ad from the platform named by MyApplication.splashPlatform before
 * opening MainActivity. loadAd records the start time and picks either SplashAD or TtAdManager.
 * SplashAD reports back through this class's SplashADListener methods, and TtAdManager through a
 * SplashAdCallback. Ad-end events go through proceedToMain, which works with onPause/onResume via
 * canProceed so MainActivity opens only while this screen is in the foreground. Error and no-ad
 * events go through jumpToMainAfterDelay, which waits out the rest of timeoutMillis. fetchAdConfig
 * runs on every launch and writes ad ids and platforms into MyApplication static fields.
 */
package cn.solrodor.ad.eyecare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.solrodor.ad.eyecare.MyApplication;
import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.c.SplashAdCallback;
import cn.solrodor.ad.eyecare.enums.AdPlatformEnum;
import cn.solrodor.ad.eyecare.http.HttpConstant;
import cn.solrodor.ad.eyecare.util.ChannelUtil;
import cn.solrodor.ad.eyecare.util.TtAdManager;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import cn.solrodor.ad.eyecare.util.ToastUtil;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements SplashADListener {

    private ViewGroup adContainer;
    private SplashAD splashAd;
    /**
     * Two-step gate shared by onResume, onPause and proceedToMain. onResume sets it true and
     * onPause clears it. proceedToMain navigates only when it is already true; otherwise it just
     * sets it, so an ad-end event that arrives while paused is finished later by onResume.
     */
    public boolean canProceed = false;

    //开屏页最小展示时间
    private int timeoutMillis = 5000;
    /**
     * Set when loadAd starts, and used as the base for the minimum-display calculation in
     * jumpToMainAfterDelay.
     */
    private long startTimeMillis =  0L;
    /**
     * Main-looper handler that holds the delayed jump; onDestroy empties its queue so a pending
     * jump cannot run after the activity is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Platform ids are compared with the AdPlatformEnum types; with any other value neither branch
     * runs and no ad is requested.
     */
    private void loadAd(){
        // Recorded before the request so the delay in jumpToMainAfterDelay counts from the moment
        // the ad was asked for.
        startTimeMillis = System.currentTimeMillis();
        if(MyApplication.splashPlatform == AdPlatformEnum.YLH.getType()){
            // This activity is passed as the listener, so the SplashAD events land on the onAD*
            // and onNoAD methods of this class.
            showGdtSplash(this, adContainer, MyApplication.splashAdPosId, this, 0);
        }else if(MyApplication.splashPlatform == AdPlatformEnum.CSJ.getType()){
            showCsjSplash();
        }
    }
    /**
     * 拉取开屏广告
     */
    private void showGdtSplash(Activity activity, ViewGroup adContainer, String posId,
                               SplashADListener adListener, int fetchDelay) {

        splashAd = new SplashAD(activity, posId, adListener, fetchDelay);
        // fetchAndShowIn both requests the ad and places it in adContainer, so no view handling is
        // done here, unlike the TtAdManager path.
        splashAd.fetchAndShowIn(adContainer);
    }

    /**
     * 获取广告数据
     */
    private void fetchAdConfig() {
        // Asynchronous: on later launches loadAd has already read MyApplication's values in
        // onCreate before this response arrives, so what it stores is used by a later loadAd call.
        // On first launch loadAd waits for the agree button and may see the new values.
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "advertising/list")
                .addParams("channelKey", MyApplication.channelKey).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("---getAdDate--", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException for a missing key, which
                            // stops parsing the rest of the response; fields written by earlier
                            // entries keep their new values.
                            int errorNumber = jsonObject.getInt("errorNumber");
                            String errorMessage = jsonObject.getString("errorMessage");
                            if (errorNumber == 0) {
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = resultObject.getJSONArray("advertisingList");
                                // Each entry carries adPosition, adPlatformId and a pairList of
                                // key/value pairs. A posId pair is routed by adPosition: 1 to the
                                // splash fields, 3 to the bottom fields, 4 to backupIdC/stageC.
                                // Example: {adPosition:3, adPlatformId:2, pairList:[{key:"posId",
                                // value:"X"}]} sets bottomAdPosId to X and bottomPlatform to 2.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject ad = jsonArray.getJSONObject(i);
                                    JSONArray pairArray = ad.getJSONArray("pairList");
                                    for (int j = 0; j < pairArray.length(); j++) {
                                        if (pairArray.getJSONObject(j).getString("key").equals("posId")) {
                                            if (ad.getInt("adPosition") == 1) {
                                                //开屏
                                                MyApplication.splashAdPosId = pairArray.getJSONObject(j).getString("value");
                                                MyApplication.splashPlatform = ad.getInt("adPlatformId");
                                            } else if (ad.getInt("adPosition") == 3) {
                                                MyApplication.bottomAdPosId = pairArray.getJSONObject(j).getString("value");
                                                MyApplication.bottomPlatform = ad.getInt("adPlatformId");
                                            } else if (ad.getInt("adPosition") == 4) {
                                                MyApplication.backupIdC = pairArray.getJSONObject(j).getString("value");
                                                MyApplication.stageC = ad.getInt("adPlatformId");
                                            }
                                        }
                                        // A url pair is stored only for adPosition 5; if several
                                        // entries match, the last one wins.
                                        if (pairArray.getJSONObject(j).getString("key").equals("url")) {
                                            if (ad.getInt("adPosition") == 5) {
                                                MyApplication.adConfigUrl = pairArray.getJSONObject(j).getString("value");
                                            }
                                        }

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--getAdDate---", "onError: " + e.getMessage());
                        Toast.makeText(SplashActivity.this, "广告数据获取失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 拉取穿山甲开屏广告
     */
    private void showCsjSplash() {
        // Type 1 with splashAdPosId requests the splash ad; the SplashAdCallback registered next
        // is how TtAdManager reports this load back.
        TtAdManager.getInstance(this).loadAdByType(1, MyApplication.splashAdPosId);
        TtAdManager.getInstance(this).setCallback(new SplashAdCallback() {
            @Override
            public void onSplashLoaded(TTSplashAd ad) {
                Log.e("SplashActivity", "=========loadCSJAd====loaded=======");
                //获取SplashView
                if (null == ad) {
                    return;
                }
                View view = ad.getSplashView();
                // Nothing is attached once the activity is finishing. removeAllViews makes sure
                // only the newest splash view is in the container.
                if (null != view && null != adContainer && !isFinishing()) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }
            }

            @Override
            public void onSplashClick() {
                Log.e("SplashActivity", "=====loadCSJAd====click=======");
                MobclickAgent.onEvent(getApplicationContext(), "START_FUll_AD");
            }

            @Override
            public void onSplashError(final int errCode, final String errMessage) {
                Log.e("SplashActivity", "=========loadCSJAd====error=======" + errMessage);
                // Errors and timeouts wait out the minimum display time, while skip and time-over
                // go straight through proceedToMain.
                jumpToMainAfterDelay();
            }

            @Override
            public void onSplashSkip() {
                Log.e("SplashActivity", "=========loadCSJAd====skip=======");
                proceedToMain();
            }

            @Override
            public void onSplashTimeOver() {
                Log.e("SplashActivity", "=========loadCSJAd====finish=======");
                proceedToMain();
            }

            @Override
            public void show() {
                Log.e("SplashActivity", "=========loadCSJAd====show=======");

                MobclickAgent.onEvent(getApplicationContext(), "START_FUll_AD_SHOW");
            }

            @Override
            public void timeout() {
                Log.e("SplashActivity", "=========loadCSJAd====timeout=======");
                jumpToMainAfterDelay();
            }
        });
    }
    /**
     * 前往首页
     */
    private void proceedToMain(){
        // Example: the user taps the ad, and onPause clears canProceed. The ad then ends, and this
        // call only sets the flag. On return onResume sees true and calls here again, which now
        // opens MainActivity.
        if(canProceed){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else{
            canProceed = true;
        }
    }

    /**
     * 跳转主页
     */
    private void jumpToMainAfterDelay(){
        // Example: with timeoutMillis 5000 and a failure 1200 ms after loadAd, the delay is 3800
        // ms. At 6000 ms it is 0 and the jump is posted at once.
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        long delay = elapsed > timeoutMillis ? 0 : timeoutMillis - elapsed;
        // This path does not consult canProceed; if the activity is destroyed first, onDestroy
        // removes the runnable before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        },delay);
    }

    /**
     * 用户协议和隐私政策，弹窗提示框
     */
    private void showAgreementText(int type) {
        // Opens on top of the agreement dialog to show the full text of one document.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog).create();
        dlg.show();
        dlg.getWindow().setBackgroundDrawable(null);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        // The custom layout is set on the window after show(), so it replaces the content
        // AlertDialog built for itself.
        window.setContentView(R.layout.agreement_text);
        Button sureButton = window.findViewById(R.id.btn_sure);
        sureButton.setText("确定");
        TextView textView = window.findViewById(R.id.text);
        // Type 1 shows user_info and type 2 shows privacy_policy; any other value leaves the
        // layout's own text.
        if (type == 1) {
            //用户协议
            textView.setText(R.string.user_info);
        } else if (type == 2) {
            //隐私政策
            textView.setText(R.string.privacy_policy);
        }
        // Lets the long agreement text scroll inside the TextView.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

        //设置按钮点击事件
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });
    }

    /**
     * 选择是否同意使用
     */
    private void showAgreementDialog() {
        // Cannot be dismissed by back or by an outside tap, so the user has to choose agree or
        // decline.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog).create();
        dlg.show();
        dlg.getWindow().setBackgroundDrawable(null);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.agreement);
        Button positiveButton = window.findViewById(R.id.btn_agree);
        Button negativeButton = window.findViewById(R.id.btn_no_sure);
        TextView userInfoBtn = window.findViewById(R.id.user_info);
        TextView privacyPolicyBtn = window.findViewById(R.id.privacy_policy);
        positiveButton.setText("同意并使用");

        //设置按钮点击事件
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first-launch flag is cleared before loading the ad, so later launches skip
                // this dialog and call loadAd straight from onCreate.
                PrefUtil.setFirstLaunch(SplashActivity.this, false);
                dlg.cancel();
                loadAd();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the splash without loading an ad; the flag stays set, so the
                // dialog comes back on the next launch.
                finish();
            }
        });
        userInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAgreementText(1);
            }
        });
        privacyPolicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAgreementText(2);
            }
        });

    }

    @Override
    public void onADClicked() {
        Log.e("====SplashActivity====", "=====onADClicked=======");
        // Uses the same event name as the TtAdManager click callback, so clicks from both
        // platforms are counted together.
        MobclickAgent.onEvent(this, "START_FUll_AD");
    }

    @Override
    public void onADDismissed() {
        Log.e("====SplashActivity====", "=====onADDismissed=======");
        // The SplashAD dismiss goes through the canProceed handshake, like skip and time-over on
        // the other platform.
        proceedToMain();
    }

    @Override
    public void onADExposure() {
        Log.e("====SplashActivity====", "=====onADExposure=======");

        // Uses the same exposure event as the TtAdManager show callback.
        MobclickAgent.onEvent(getApplicationContext(), "START_FUll_AD_SHOW");

    }

    /**
     * The loaded, present and tick callbacks only log; display and navigation come from
     * fetchAndShowIn, onADDismissed and onNoAD.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.e("====SplashActivity====", "=====onADLoaded=======" + expireTimestamp);
    }

    @Override
    public void onADPresent() {
        Log.e("====SplashActivity====", "=====onADPresent=======");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.e("====SplashActivity====", "=====onADTick=======" + millisUntilFinished);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Checked before any SDK init; on an emulator the activity finishes and nothing else in
        // onCreate runs.
        boolean emulator = EmulatorDetectUtil.isEmulator(this);
        if (emulator) {
            ToastUtil.show(this, "当前应用禁止使用模拟器使用");
            finish();
            return;
        }
        // The SDKs are initialised here, before loadAd can call into SplashAD.
        GDTAdSdk.init(this, MyApplication.tencentAppId);
        //设置渠道ID
        GlobalSetting.setChannel(ChannelUtil.getChannel(this));
        UMConfigure.init(getApplicationContext(), MyApplication.umengAppKey, ChannelUtil.getMetaData(this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");

        adContainer = this.findViewById(R.id.splash_container);

        // On first launch loadAd waits for the agree button in the dialog.
        if (PrefUtil.isFirstLaunch(this)) {
            showAgreementDialog();
        } else {
            loadAd();
        }
        // Runs on both paths, whether or not the dialog is open.
        fetchAdConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the jump posted by jumpToMainAfterDelay if it has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses are consumed and do nothing while the splash is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e("====SplashActivity====", "=====onNoAD=======" + new Gson().toJson(adError));
        Log.i("AD_DEMO", "SplashADDismissed");
        // No ad from SplashAD: wait out the rest of timeoutMillis, then open MainActivity.
        jumpToMainAfterDelay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so an ad-end event that arrives while in the background only arms proceedToMain
        // instead of navigating.
        canProceed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A dismiss that came while paused left the flag true, so navigation is finished here. On
        // the first resume the flag is false and only gets set.
        if (canProceed) {
            proceedToMain();
        }
        canProceed = true;
    }
}
