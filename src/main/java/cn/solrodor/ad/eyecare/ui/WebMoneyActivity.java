/*
 * Drives the earnings page. Each onResume reloads the task list and, when logged in, the user's
 * profile from the server; every request sends the saved accessToken header. A local "earn" entry
 * is put in front of the server tasks. Tapping a task that carries a "posId" pair remembers its
 * unique id in currentTaskId and loads a reward video ad. This activity is the ad listener:
 * onADLoad shows the ad, and onReward reports the remembered task through mission/finish.
 * Withdrawal first fetches the amount, then asks for confirmation, then creates the request. The
 * shared loading layout is shown and hidden by many of these callbacks.
 */
package cn.solrodor.ad.eyecare.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.adapter.TaskAdapter;
import cn.solrodor.ad.eyecare.c.TickListener;
import cn.solrodor.ad.eyecare.d.ConfirmDialog;
import cn.solrodor.ad.eyecare.entity.Mission;
import cn.solrodor.ad.eyecare.entity.Pair;
import cn.solrodor.ad.eyecare.entity.Task;
import cn.solrodor.ad.eyecare.entity.TaskItem;
import cn.solrodor.ad.eyecare.entity.UserInfo;
import cn.solrodor.ad.eyecare.http.HttpConstant;
import cn.solrodor.ad.eyecare.http.HttpResponse.BaseResponse;
import cn.solrodor.ad.eyecare.http.HttpResponse.LoginResponse;
import cn.solrodor.ad.eyecare.http.HttpResponse.TaskResponse;
import cn.solrodor.ad.eyecare.util.AdParamsUtils;
import cn.solrodor.ad.eyecare.util.BiddingNotifier;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import cn.solrodor.ad.eyecare.wxapi.WxApiHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赚钱页面
 */
public class WebMoneyActivity extends AppCompatActivity implements RewardVideoADListener {

    private ImageView avatarView;
    private RecyclerView taskList;
    private Button withdrawButton;
    private Button loginButton;
    private Button bindWechatButton;
    private TextView nicknameView;
    private TextView scoreView;
    private LinearLayout loadingLayout;
    private LinearLayout rewardLayout;
    private LinearLayout withdrawLayout;
    private LinearLayout integralLayout;
    private ImageView comingSoonView;
    /**
     * Created on the main thread in onCreate, so runnables posted here run on the UI thread;
     * loadAvatar uses it to hand the decoded bitmap back from its worker thread.
     */
    private Handler handler;
    /**
     * Only read in onRestart, where it is cancelled if it is showing and the user is logged in.
     */
    private AlertDialog dialog;
    /**
     * Unique id of the task whose ad is playing. It is set when a task with a posId is tapped and
     * cleared once mission/finish succeeds; onReward reports only while it is non-null.
     */
    private String currentTaskId = null;
    /**
     * Ad built by createRewardAd and reused while the posId stays the same; showRewardAd shows
     * this field rather than its argument.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * The posId the current rewardVideoAd was built for; createRewardAd compares against it to
     * decide whether to rebuild.
     */
    private String rewardPosId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_money);
        // Must exist before any background work can post to it; loadAvatar is reached only from a
        // later network callback.
        handler = new Handler();
        PrefUtil.isLogin(this);
        taskList = findViewById(R.id.task_list);
        // A RecyclerView lays out no rows without a layout manager; the adapter itself is attached
        // later, in loadTaskList.
        taskList.setLayoutManager(new LinearLayoutManager(this));
        withdrawButton = findViewById(R.id.btn_reward_withdrawal);
        loginButton = findViewById(R.id.btn_login);
        bindWechatButton = findViewById(R.id.btn_bind_wechat);
        nicknameView = findViewById(R.id.tv_nickname);
        scoreView = findViewById(R.id.tv_score);
        avatarView = findViewById(R.id.iv_reward_avatar_hhead);
        loadingLayout = findViewById(R.id.ll_loading);
        rewardLayout = findViewById(R.id.ll_reward);
        withdrawLayout = findViewById(R.id.ll_withdraw);
        integralLayout = findViewById(R.id.ll_integral);
        comingSoonView = findViewById(R.id.iv_coming_soon);

        Log.e("=====", "===isLogin==" + PrefUtil.isLogin(this));


        // This entry point and the two that follow share one gate: a logged-out user is sent to
        // WxApiHelper.login() and the handler stops, so the target screen opens only after login.
        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrefUtil.isLogin(WebMoneyActivity.this)) {
                    WxApiHelper.login();
                    return;
                }

                Intent intent = new Intent(WebMoneyActivity.this, WithdrawalActivity.class);
                startActivity(intent);
            }
        });

        comingSoonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(WebMoneyActivity.this, "敬请期待！", Toast.LENGTH_LONG).show();
            }
        });

        integralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrefUtil.isLogin(WebMoneyActivity.this)) {
                    WxApiHelper.login();
                    return;
                }

                Intent intent = new Intent(WebMoneyActivity.this, IntegralActivity.class);
                startActivity(intent);
            }
        });

        // Withdrawal runs in two server steps: withdraw/count reports what can be withdrawn, and
        // only after the user confirms in a dialog does withdraw/create submit the request.
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrefUtil.isLogin(WebMoneyActivity.this)) {
                    WxApiHelper.login();
                    return;
                }
                OkHttpUtils
                        .get()
                        .url(HttpConstant.getHttpHostUrl() + "withdraw/count")
                        .addHeader("accessToken", PrefUtil.getAccessToken(WebMoneyActivity.this))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response) {
                                // Hides the loading layout whatever the response says, including
                                // error numbers and bad JSON.
                                loadingLayout.setVisibility(View.GONE);
                                Log.e("---taskList--", "onResponse: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int errorNumber = jsonObject.getInt("errorNumber");
                                    String errorMessage = jsonObject.getString("errorMessage");
                                    if (errorNumber == 0) {
                                        // For a nested object, org.json's getString returns its
                                        // JSON text, which is parsed here a second time to read
                                        // the amount and score fields.
                                        JSONObject result = new JSONObject(jsonObject.getString("result"));
                                        int amount = result.getInt("withdrawAmount");
                                        int score = result.getInt("withdrawScore");
                                        // A zero or negative amount stops with a toast before any
                                        // dialog is built, so withdraw/create is never reached in
                                        // that case.
                                        if (amount <= 0) {
                                            Toast.makeText(WebMoneyActivity.this, "当前积分不足提现！", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // The amount is divided by 100 to get yuan for display;
                                        // for example, 150 becomes 1.5 and 5 becomes 0.05.
                                        float amountYuan = amount / 100.0f;
                                        Log.e("---COUNT--", "amount: " + amountYuan + "元");
                                        ConfirmDialog confirmDialog = new ConfirmDialog(WebMoneyActivity.this, R.style.dialog_log);
                                        confirmDialog.setMessage("本次将消耗" + score + "积分\n提现" + amountYuan + "元");
                                        confirmDialog.setConfirmButton("去提取", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                confirmDialog.dismiss();
                                                // The body is empty; the server works out the user
                                                // only from the accessToken header.
                                                OkHttpUtils.postString()
                                                        .url(HttpConstant.getHttpHostUrl() + "withdraw/create")
                                                        .addHeader("accessToken", PrefUtil.getAccessToken(WebMoneyActivity.this))
                                                        .mediaType(MediaType.get("application/json"))
                                                        .content("")
                                                        .build()
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                Log.e("---Score--", "onResponse: " + response);
                                                                Gson gson = new Gson();
                                                                // Gson returns null for an empty body, and that case
                                                                // is skipped with no toast.
                                                                BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                                                                if (baseResponse != null) {
                                                                    if (baseResponse.getErrorNumber() == 0) {
                                                                        Toast.makeText(WebMoneyActivity.this, "提现申请成功!", Toast.LENGTH_LONG).show();
                                                                        // Finishing and then starting the same intent
                                                                        // recreates the page, so onResume reloads the score
                                                                        // and the task list after a successful withdrawal.
                                                                        finish();
                                                                        startActivity(getIntent());
                                                                    } else {
                                                                        Toast.makeText(WebMoneyActivity.this, baseResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Call call, Exception e) {
                                                                Log.e("--Score---", "onError: " + e.getMessage());
                                                                // This reads the exception message as the server's
                                                                // JSON body so its errorMessage can be shown; any other
                                                                // message (a network error) shows a plain failure.
                                                                BaseResponse baseResponse = null;
                                                                try {
                                                                    baseResponse = new Gson().fromJson(e.getMessage(), BaseResponse.class);
                                                                } catch (JsonSyntaxException ignored) {
                                                                }
                                                                Toast.makeText(WebMoneyActivity.this, baseResponse != null ? baseResponse.getErrorMessage() : "申请提现失败", Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                            }
                                        });
                                        confirmDialog.setCancelButton("下次吧", new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        confirmDialog.show();
                                    } else {
                                        // A non-zero errorNumber shows the server's own message
                                        // instead of opening the dialog.
                                        Toast.makeText(WebMoneyActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    // When the body is not valid JSON, the raw response text is
                                    // shown to the user.
                                    Toast.makeText(WebMoneyActivity.this, response, Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Log.e("--taskList---", "onError: " + e.getMessage());
                                Toast.makeText(WebMoneyActivity.this, "获取兑换金额失败", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });

        // The login and bind buttons call the same login entry; onResume decides which of the two
        // is visible.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxApiHelper.login();
            }
        });

        bindWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxApiHelper.login();
            }
        });
    }

    /**
     * 完成任务
     */
    private void completeTask(String taskId) {
        // Posts {"uniqueId": taskId} to mission/finish. It is called from onReward only, so a task
        // is reported only after the ad SDK grants the reward.
        Log.e("======", "===completeTask====" + taskId);
        Map<String, Object> params = new HashMap<>();
        params.put("uniqueId", taskId);
        OkHttpUtils.postString()
                .url(HttpConstant.getHttpHostUrl() + "mission/finish")
                .addHeader("accessToken", PrefUtil.getAccessToken(this))
                .mediaType(MediaType.get("application/json"))
                .content(new Gson().toJson(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("---Score--", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errorNumber = jsonObject.getInt("errorNumber");
                            String errorMessage = jsonObject.getString("errorMessage");
                            // Clearing currentTaskId on success means a repeated onReward for the
                            // same ad does not report the task again. On failure the id stays set,
                            // so a later reward would report the same task once more.
                            if (errorNumber == 0) {
                                currentTaskId = null;
                                Toast.makeText(WebMoneyActivity.this, "任务完成", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(WebMoneyActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only printed; the user sees no toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--Score---", "onError: " + e.getMessage());
                        // The exception message is shown to the user as it is, with no fallback
                        // text.
                        Toast.makeText(WebMoneyActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * 加载任务列表
     */
    private void loadTaskList() {
        // Runs on every onResume and builds a fresh adapter each time, so the list reflects the
        // latest server state after returning from other screens.
        OkHttpUtils
                .get()
                .url(HttpConstant.getHttpHostUrl() + "mission/list")
                .addHeader("accessToken", PrefUtil.getAccessToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        loadingLayout.setVisibility(View.GONE);
                        Log.e("---taskList--", "onResponse: " + response);
                        Gson gson = new Gson();
                        TaskResponse taskResponse = gson.fromJson(response, TaskResponse.class);
                        // A null response or a non-zero errorNumber leaves the old adapter, or
                        // none at all, in place with no message.
                        if (taskResponse != null && taskResponse.getErrorNumber() == 0) {
                            Mission mission = taskResponse.getResult();
                            List<Task> tasks = mission.getMissionList();
                            // This local task has no item list and is inserted at index 0 of the
                            // server's list. Adapter position 0 is therefore this entry, and
                            // server task n sits at position n + 1.
                            Task mdAdTask = new Task();
                            mdAdTask.setName("赚钱福利");
                            mdAdTask.setDescription("边听边看去赚钱");
                            // The server's list is changed in place, and the same list is given to
                            // the adapter, so tasks.get(position) in onTick addresses the row the
                            // user tapped.
                            tasks.add(0, mdAdTask);
                            // Login state here comes from the server's mission response, not from
                            // PrefUtil, so a token the server rejects is treated as logged out for
                            // tasks.
                            boolean isLogin = mission.isLogin();
                            TaskAdapter taskAdapter = new TaskAdapter(
                                    WebMoneyActivity.this,
                                    tasks,
                                    new TickListener() {
                                        @Override
                                        public void onTick(int position) {
                                            // Position 0 is the local entry added above; it opens
                                            // WebActivity with a "url" extra instead of loading an
                                            // ad.
                                            if (position == 0) {
                                                // 赚钱福利
                                                startActivity(new Intent(WebMoneyActivity.this, WebActivity.class).putExtra("url", "http://yyzh5.midongtech.com/#/?cid=YOUR_APP_ID&imei=12312312&cuid=12312312"));
                                                return;
                                            }
                                            Task task = tasks.get(position);
                                            List<TaskItem> itemList = task.getItemList();
                                            // Scans every item of the tapped task and every
                                            // key/value pair in each item, looking for pairs whose
                                            // key is "posId".
                                            for (int i = 0; i < itemList.size(); i++) {
                                                TaskItem taskItem = itemList.get(i);
                                                List<Pair> pairs = taskItem.getPairList();
                                                for (int j = 0; j < pairs.size(); j++) {
                                                    if (pairs.get(j).getKey().equals("posId")) {
                                                        // 未登录直接提示登录获取任务
                                                        if (!isLogin) {
                                                            Toast.makeText(WebMoneyActivity.this, "请登录后进行领取", Toast.LENGTH_LONG).show();
                                                            return;
                                                        }
                                                        // A null unique id clears currentTaskId, so no reward
                                                        // is reported against a previously selected task.
                                                        currentTaskId = task.getUniqueId();
                                                        Log.e("===taskList===", "====posId====" + pairs.get(j).getValue());
                                                        // The loading layout stays visible until the ad is
                                                        // exposed, or fails (onError).
                                                        loadingLayout.setVisibility(View.VISIBLE);
                                                        // The field and the return value are the same
                                                        // object. Every matching "posId" pair in every item
                                                        // calls loadAD again, so a task with several pairs
                                                        // triggers several loads.
                                                        rewardVideoAd = createRewardAd(pairs.get(j).getValue());
                                                        rewardVideoAd.loadAD();
                                                    }
                                                }
                                            }
                                        }
                                    });
                            // Replacing the adapter redraws the whole list with the new tasks.
                            taskList.setAdapter(taskAdapter);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--taskList---", "onError: " + e.getMessage());
                        // On failure the loading layout is not hidden here; only the toast is
                        // shown.
                        Toast.makeText(WebMoneyActivity.this, "任务列表获取失败", Toast.LENGTH_LONG).show();
                    }
                });

    }


    /**
     * 加载头像
     */
    private void loadAvatar(String url) {
        // Runs on its own thread because Android forbids network I/O on the main thread. Only the
        // final view update is posted back through handler.
        new Thread(new Runnable() {
            public void run() {
                try {
                    URL avatarUrl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) avatarUrl.openConnection();
                    connection.setRequestMethod("GET");//设置请求方法为GET
                    connection.setReadTimeout(2000);//设置读取超时时间为2秒
                    int code = connection.getResponseCode();//Get请求获取服务器数据
                    // Only a 200 response is decoded and shown; any other code leaves the current
                    // image and the loading layout as they are.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        // BitmapFactory returns null for data it cannot decode, and setImageBitmap
                        // then clears the image.
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                avatarView.setImageBitmap(bitmap);
                                // This is where the loading layout shown by onResume for the
                                // profile request is hidden on success.
                                loadingLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // Malformed URLs, timeouts and I/O errors are only printed; the view is left
                    // unchanged.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 展示广告
     *
     * @param rewardVideoAd 广告实体
     */
    private void showRewardAd(RewardVideoAD rewardVideoAd) {
        // The bidding result is sent before the ad is shown.
        BiddingNotifier.sendBiddingResult(rewardVideoAd);
        if (AdParamsUtils.isDebugEnabled()) {
            // In debug mode a fixed bid ECPM is set on the ad before it is shown.
            rewardVideoAd.setBidECPM(300);
        }
        // Every caller passes this.rewardVideoAd, so the field and the argument are the same
        // object.
        this.rewardVideoAd.showAD();
    }


    protected RewardVideoAD createRewardAd(String posId) {
        // The ad is built for the first posId and again whenever the posId changes; a call with
        // the same posId returns the same instance.
        if (this.rewardVideoAd == null || !posId.equals(rewardPosId)) {
            rewardPosId = posId;
            this.rewardVideoAd =
                    new RewardVideoAD(this, posId, this, false);
            this.rewardVideoAd.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                @Override
                public void onComplainSuccess() {
                    Log.i("TAG", "onComplainSuccess");
                }
            });
            // Server-side verification options, holding custom data and a user id, are attached
            // once per built ad.
            this.rewardVideoAd.setServerSideVerificationOptions(
                    new ServerSideVerificationOptions.Builder()
                            .setCustomData("APP's custom data")
                            .setUserId("APP's user id for server verify")
                            .build());
            // The load parameters are fetched under the "reward_video" key and attached only when
            // the ad is built.
            this.rewardVideoAd.setLoadAdParams(AdParamsUtils.createLoadAdParams("reward_video"));
        }
        return this.rewardVideoAd;
    }

    @Override
    public void onADLoad() {
        Log.e("========", "====onADLoad===load ad success");
        // Showing right after load chains tap, load and show with no further user step. The field
        // shown is the ad most recently returned by createRewardAd.
        showRewardAd(this.rewardVideoAd);
    }

    @Override
    public void onVideoCached() {
        Log.e("======", "===onVideoCached====");
    }

    @Override
    public void onADShow() {
        Log.e("======", "===onADShow====");
    }

    @Override
    public void onADExpose() {
        // Hides the loading layout shown in onTick once the ad is actually on screen.
        loadingLayout.setVisibility(View.GONE);
        Log.e("======", "===onADExpose====");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.e("======", currentTaskId + "===onReward====" + new Gson().toJson(map));
        // Without a selected task, such as after a successful report or when a task has no unique
        // id, the reward is only logged and nothing is sent to the server.
        if (currentTaskId != null) {
            completeTask(currentTaskId);
        }
    }

    @Override
    public void onADClick() {
        Log.e("======", "===onADClick====");
    }

    @Override
    public void onVideoComplete() {
        Log.e("======", "===onVideoComplete====");
    }

    @Override
    public void onADClose() {
        Log.e("======", "===onADClose====");
    }

    @Override
    public void onError(AdError adError) {
        Log.e("======", "===onError====");
        // Hides the loading layout when loading or playing fails, so the page is not left behind
        // the spinner.
        loadingLayout.setVisibility(View.GONE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirmation dialog instead of closing the page. The button
        // labelled with the confirm listener only dismisses the dialog, while the cancel listener
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.dialog_log);
            confirmDialog.setMessage("您还有丰厚奖励未领取，是否确认退出！");
            confirmDialog.setConfirmButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setCancelButton("忍心退出", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                    finish();
                }
            });
            confirmDialog.show();
            // 由对话框决定是否退出
            return true;
        }
        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cancels the dialog field when the user comes back to this page logged in, for example
        // after returning from the login screen.
        if (PrefUtil.isLogin(this)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("========", "====onResume======");
        // The task list loads for logged-out users too; the server's isLogin flag then makes ad
        // tasks ask for login.
        loadTaskList();
        // When logged out, only the login button shows, and the nickname and bind button are
        // hidden.
        if (!PrefUtil.isLogin(this)) {
            loginButton.setVisibility(View.VISIBLE);
            bindWechatButton.setVisibility(View.GONE);
            nicknameView.setVisibility(View.GONE);
        } else {
            // Shown before the profile request. It is hidden by loadAvatar's UI post on success or
            // by onError below.
            loadingLayout.setVisibility(View.VISIBLE);
            OkHttpUtils
                    .get()
                    .url(HttpConstant.getHttpHostUrl() + "user/retrieve")
                    .addHeader("accessToken", PrefUtil.getAccessToken(this))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("---userInfo--", "onResponse: " + response);
                            Gson gson = new Gson();
                            LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
                            // A null response or a non-zero errorNumber changes nothing, and the
                            // loading layout stays visible.
                            if (loginResponse != null && loginResponse.getErrorNumber() == 0) {
                                UserInfo userInfo = loginResponse.getResult();
                                Log.e("--userInfo---", "result: " + gson.toJson(userInfo));
                                bindWechatButton.setVisibility(View.VISIBLE);
                                nicknameView.setVisibility(View.VISIBLE);
                                loginButton.setVisibility(View.GONE);
                                nicknameView.setText(userInfo.getNickname());
                                // The total is cast to int, which drops any fraction; for example,
                                // 12.9 shows as "12".
                                scoreView.setText("" + (int) userInfo.getTotal());
                                // The portrait URL is fetched on a background thread, and that
                                // callback also hides the loading layout.
                                loadAvatar(userInfo.getPortrait());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // A failed profile request resets the header to the logged-out look,
                            // even though a token is still saved.
                            loadingLayout.setVisibility(View.GONE);
                            Log.e("--userInfo---", "onError: " + e.getMessage());
                            Toast.makeText(WebMoneyActivity.this, "用户获取失败，请尝试重新登录，获取返回重新进入", Toast.LENGTH_LONG).show();
                            loginButton.setVisibility(View.VISIBLE);
                            bindWechatButton.setVisibility(View.GONE);
                            nicknameView.setVisibility(View.GONE);
                        }
                    });

        }
    }


}
