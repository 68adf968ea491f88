/*
 * Runs one reward task on a single screen: either an article-reading task in a WebView or a reward
 * video from one of two ad SDKs. For reading, every page other than the start url has to be
 * scrolled and then kept open for a countdown before it counts as one article. Both paths end in
 * completeTask, which posts the uniqueId to mission/finish; TaskScoreCallback then calls
 * loadTaskList, which filters the server list and offers the next task through showNextTaskDialog
 * in this same activity. That next task overwrites the fields. Reading state is shared across the
 * WebView client, the scroll listener, the timer callback and the handler.
 */
package cn.solrodor.ad.eyecare.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.c.ActionCallback;
import cn.solrodor.ad.eyecare.d.ConfirmDialog;
import cn.solrodor.ad.eyecare.entity.Mission;
import cn.solrodor.ad.eyecare.entity.Pair;
import cn.solrodor.ad.eyecare.entity.Task;
import cn.solrodor.ad.eyecare.entity.TaskItem;
import cn.solrodor.ad.eyecare.enums.AdPlatformEnum;
import cn.solrodor.ad.eyecare.enums.TaskTypeEnum;
import cn.solrodor.ad.eyecare.http.HttpConstant;
import cn.solrodor.ad.eyecare.http.HttpResponse.TaskResponse;
import cn.solrodor.ad.eyecare.util.AdParamsUtils;
import cn.solrodor.ad.eyecare.util.BiddingNotifier;
import cn.solrodor.ad.eyecare.util.CountdownTimer;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import cn.solrodor.ad.eyecare.util.ToastUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class TaskWebActivity extends AppCompatActivity {

    private WebView webView;
    private ImageView backButton;
    private ImageView closeButton;
    private SeekBar progressBar;
    private TextView progressText;
    private TextView tipText;
    private LinearLayout loadingView;
    private RelativeLayout bottomBar;

    /**
     * Points shown in the tips and dialogs. They come from the intent's long extra (default -1) or
     * from the next task's score.
     */
    private Long score;

    private int taskType;
    private int adPlatform;
    private String posId;
    private String url;
    /**
     * Number of articles to read. It is -1 when the intent has no number extra, and onKeyDown then
     * skips the exit dialog. updateProgress divides by it, so a value of 0 would throw
     * ArithmeticException.
     */
    private int totalArticles;
    private int readCount = 0;
    /**
     * How long a non-start page must stay open before it counts as one read; it resets countdown
     * on every such page.
     */
    private int duration;
    /**
     * Time left on the current page. onPageCommitVisible resets it to duration, and each timer
     * tick decrements it.
     */
    private int countdown = 0;
    /**
     * URL of the last page that became visible. The scroll listener compares it with url so that
     * the start page never starts a countdown.
     */
    private String currentUrl = "";
    private String uniqueId = "";
    private String missionId = "";

    /**
     * canTrigger allows one countdown per visible page. pageLoadOk is cleared by a load error and
     * set again on the next navigation. countingDown records that a countdown is running, so
     * onResume can restart one that onPause cancelled.
     */
    private boolean canTrigger = true;
    private boolean pageLoadOk = true;
    private boolean countingDown = false;

    private RewardVideoAD rewardVideoAd;

    /**
     * Built with the no-argument constructor while the activity is created, so messages run on
     * that thread's looper. The countdown callback routes tip and progress updates through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0: countdown tick, 1: one article finished
            switch (msg.what) {
                // Message 0 is sent on every countdown tick to show the time left.
                case 0:
                    tipText.setText("需要浏览" + countdown + "秒，完成一次任务");
                    break;
                // Sent once per finished article, after readCount has already been incremented.
                // When readCount reaches totalArticles (for example 3 of 3), the task is reported
                // as finished.
                case 1:
                    tipText.setText("还需要阅读" + (totalArticles - readCount) + "篇资讯，获取" + score + "积分");
                    updateProgress(readCount);
                    if (totalArticles == readCount) {
                        tipText.setText("已完成本次阅读任务");
                        completeTask(uniqueId);
                    }
                    break;
            }
        }
    };

    /**
     * Sends {"uniqueId": ...} as JSON to mission/finish with the stored access token. The reply
     * goes to TaskScoreCallback, which may call loadTaskList or, after a re-login, call this
     * method again.
     */
    final void completeTask(String uniqueId) {
        HashMap<String, Object> params = new HashMap<>();
        Log.e("======", "===completeTask====" + uniqueId);
        params.put("uniqueId", uniqueId);

        OkHttpUtils
                .postString()
                .url(HttpConstant.getHttpHostUrl() + "mission/finish")
                .addHeader("accessToken", PrefUtil.getAccessToken(this))
                .mediaType(MediaType.get("application/json"))
                .content(new Gson().toJson(params))
                .build()
                .execute(new TaskScoreCallback(this, uniqueId));
    }

    /**
     * Shows how many articles and points are still left. Confirming only dismisses the dialog;
     * cancelling finishes the activity.
     */
    private void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog);
        dialog.setMessage("还需要阅读" + (totalArticles - readCount) + "篇资讯，获取\n" + score + "积分,是否继续领取？");
        dialog.setConfirmButton("继续领取", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCancelButton("直接关闭", new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the mission list after a task ends. It keeps only VIDEO and READ tasks that are
     * still unfinished and, if any remain, offers them through showNextTaskDialog.
     */
    final void loadTaskList() {
        OkHttpUtils
                .get()
                .url(HttpConstant.getHttpHostUrl() + "mission/list")
                .addHeader("accessToken", PrefUtil.getAccessToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The loading view is hidden on every successful HTTP reply, even when the
                        // body carries an error.
                        loadingView.setVisibility(View.GONE);
                        Log.e("---taskList--", "onResponse: " + response);
                        TaskResponse taskResponse = new Gson().fromJson(response, TaskResponse.class);
                        // A null body, a null errorNumber or a nonzero errorNumber ends here
                        // without any message.
                        if (taskResponse != null && taskResponse.getErrorNumber() != null && taskResponse.getErrorNumber() == 0) {
                            Mission mission = taskResponse.getResult();
                            if (mission != null && mission.getMissionList() != null) {
                                // The elements are copied into a new list, so the removals below
                                // leave the Mission's own list unchanged.
                                List<Task> taskList = new ArrayList<>(mission.getMissionList());

                                for (int i = 0; i < taskList.size(); i++) {
                                    Task task = taskList.get(i);
                                    // Only these two types can be started by showNextTaskDialog.
                                    // After a removal i steps back, so the element that slid into
                                    // the freed slot is still checked.
                                    if (task.getType() != TaskTypeEnum.VIDEO.getType() && task.getType() != TaskTypeEnum.READ.getType()) {
                                        taskList.remove(task);
                                        i--;
                                    }
                                }

                                for (int i = 0; i < taskList.size(); i++) {
                                    Task task = taskList.get(i);
                                    // A task is dropped only when its finished count is known,
                                    // completableTimes is nonzero and the limit has been reached.
                                    // For example, 3 finished of 3 is removed and 2 of 3 stays; a
                                    // completableTimes of 0 keeps the task.
                                    if (task.getFinishedTimes() != null && task.getCompletableTimes() != 0) {
                                        if (task.getFinishedTimes() >= task.getCompletableTimes()) {
                                            taskList.remove(task);
                                            i--;
                                        }
                                    }
                                }

                                // An empty list shows no dialog and leaves the screen as it is.
                                if (taskList.size() > 0) {
                                    showNextTaskDialog(taskList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--taskList---", "onError: " + e.getMessage());
                        // A failed request only shows a toast. The activity stays open with no
                        // next-task dialog.
                        Toast.makeText(TaskWebActivity.this, "任务列表获取失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Loads a TTAdSdk reward video for posId and shows it as soon as it loads. The reward-verify
     * callback reports the task. Closing the ad, a load failure or a playback failure each finish
     * the activity.
     */
    private void loadCsjRewardAd(String posId) {
        Log.e("YiTongWebActivity", "loadRewardAd======");

        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("YiTongWebActivity", "CSJloadRewardAd====onError==" + message);
                ToastUtil.show(TaskWebActivity.this, "加载失败，请稍后重试");
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("YiTongWebActivity", "Callback --> onRewardVideoAdLoad");

                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e("YiTongWebActivity", "CSJloadRewardAd====onAdShow==");
                        // The loading view is hidden only once the video is actually on screen.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("YiTongWebActivity", "CSJloadRewardAd====onAdVideoBarClick==");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("YiTongWebActivity", "CSJloadRewardAd====onAdClose==");
                        // Closing the ad always finishes the activity, whether or not a reward
                        // came first.
                        finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("YiTongWebActivity", "CSJloadRewardAd====onVideoComplete==");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("YiTongWebActivity", "CSJloadRewardAd====onVideoError==");
                        ToastUtil.show(TaskWebActivity.this, "显示失败，请稍后重试");
                        finish();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        Log.e("YiTongWebActivity", "CSJloadRewardAd====onRewardVerify==");

                        // Completion depends only on uniqueId being non-null and non-empty.
                        if (uniqueId != null && !uniqueId.equals("")) {
                            completeTask(uniqueId);
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("YiTongWebActivity", "CSJloadRewardAd====onSkippedVideo==");
                    }
                });
                // The ad is shown directly from the load callback; the two cached callbacks below
                // only log.
                ad.showRewardVideoAd(TaskWebActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("YiTongWebActivity", "CSJloadRewardAd====onRewardVideoCached==");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e("YiTongWebActivity", "CSJloadRewardAd====onRewardVideoCached==");
            }
        });
    }

    /**
     * Returns rewardVideoAd unchanged when it is already set, whatever posId is passed. Otherwise
     * it builds a RewardVideoAD for posId whose listener shows the ad on load, reports the task on
     * reward and finishes the activity on close or error. A later video task therefore reuses the
     * first ad that was built.
     */
    private RewardVideoAD createYlhRewardAd(String posId) {
        RewardVideoAD ad = rewardVideoAd;
        if (ad == null) {
            ad = new RewardVideoAD(this, posId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    Log.e("===WEB_REWARD===", "===onADLoad====");
                    // This reads the field rather than a local variable. Both callers store this
                    // method's return value in rewardVideoAd before calling loadAD, so by the time
                    // the load finishes the field holds this same ad.
                    showRewardAd(rewardVideoAd);
                }

                @Override
                public void onVideoCached() {
                    Log.e("===WEB_REWARD===", "===onVideoCached====");
                }

                @Override
                public void onADShow() {
                    Log.e("===WEB_REWARD===", "===onADShow====");
                }

                @Override
                public void onADExpose() {
                    Log.e("===WEB_REWARD===", "===onADExpose====");
                    // The loading view is hidden on exposure rather than on onADShow.
                    loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Log.e("======", missionId + "===onReward====" + new Gson().toJson(map));
                    // As with the other SDK, completion is reported whenever uniqueId is
                    // non-empty.
                    if (uniqueId != null && !uniqueId.equals("")) {
                        completeTask(uniqueId);
                    }
                }

                @Override
                public void onADClick() {
                    Log.e("===WEB_REWARD===", "===onADClick====");
                }

                @Override
                public void onVideoComplete() {
                    Log.e("===WEB_REWARD===", "===onVideoComplete====");
                }

                @Override
                public void onADClose() {
                    Log.e("===WEB_REWARD===", "===onADClose====");
                    // Closing the ad finishes the activity, whether or not onReward fired.
                    finish();
                }

                @Override
                public void onError(AdError adError) {
                    Log.e("===WEB_REWARD===", "===onError====" + new Gson().toJson(adError));
                    ToastUtil.show(TaskWebActivity.this, "加载失败，请稍后重试");
                    finish();
                }
            }, false);
            ad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                @Override
                public void onComplainSuccess() {
                    Log.i("TAG", "onComplainSuccess");
                }
            });
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setCustomData("APP's custom data")
                    .setUserId("APP's user id for server verify")
                    .build();
            ad.setServerSideVerificationOptions(options);
            ad.setLoadAdParams(AdParamsUtils.createLoadAdParams("reward_video"));
        }
        return ad;
    }

    /**
     * Asks whether to start another task. On confirm it takes taskList.get(0), which loadTaskList
     * guarantees exists, stores its ids and starts a read or video task in this same activity.
     * Cancelling finishes the activity.
     */
    private void showNextTaskDialog(List<Task> taskList) {
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog);
        dialog.setMessage("是否进行下一个任务获取积分？");
        dialog.setConfirmButton("继续领积分", new ConfirmDialog.ConfirmListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onConfirm() {
                dialog.dismiss();
                Task currentTask = taskList.get(0);
                Log.e("========", "==nextTaskDialog=======" + new Gson().toJson(currentTask));
                // From here on, every completeTask call reports the new task.
                uniqueId = currentTask.getUniqueId();
                missionId = currentTask.getMissionId();
                List<TaskItem> itemList = currentTask.getItemList();
                // Every item is processed. If several items match, each one is started in turn and
                // the fields end up holding the last match's values.
                for (int i = 0; i < itemList.size(); i++) {
                    TaskItem taskItem = itemList.get(i);
                    List<Pair> pairList = taskItem.getPairList();
                    if (currentTask.getType() == TaskTypeEnum.READ.getType()) {
                        bottomBar.setVisibility(View.VISIBLE);
                        if (taskItem.getAdPlatformId() == AdPlatformEnum.YI_TONG.getType()) {
                            String url = "";
                            // The last pair keyed url wins; if there is no such pair, url stays
                            // empty.
                            for (int j = 0; j < pairList.size(); j++) {
                                if (pairList.get(j).getKey().equals("url")) {
                                    url = pairList.get(j).getValue();
                                }
                            }
                            // readCount is reset before updateProgress so that the bar restarts at
                            // 0 of the new total.
                            readCount = 0;
                            TaskWebActivity.this.url = url;
                            TaskWebActivity.this.totalArticles = taskItem.getNumber();
                            // The duration arrives as a string, and Integer.parseInt throws
                            // NumberFormatException on any non-numeric value.
                            duration = Integer.parseInt(taskItem.getDuration());
                            score = currentTask.getScore();
                            bottomBar.setVisibility(View.VISIBLE);
                            updateProgress(readCount);

                            setupWebView();
                        }

                    } else if (currentTask.getType() == TaskTypeEnum.VIDEO.getType()) {

                        // Video tasks hide the reading progress bar.
                        bottomBar.setVisibility(View.GONE);

                        if (taskItem.getAdPlatformId() == AdPlatformEnum.YLH.getType()) {
                            for (int j = 0; j < pairList.size(); j++) {
                                // Each posId pair triggers a load. Because createYlhRewardAd
                                // returns the stored ad when one exists, the posId of a later task
                                // does not replace the earlier ad.
                                if (pairList.get(j).getKey().equals("posId")) {
                                    score = currentTask.getScore();
                                    posId = pairList.get(j).getValue();
                                    rewardVideoAd = createYlhRewardAd(posId);
                                    rewardVideoAd.loadAD();
                                }
                            }
                        }

                        if (taskItem.getAdPlatformId() == AdPlatformEnum.CSJ.getType()) {
                            for (int j = 0; j < pairList.size(); j++) {
                                if (pairList.get(j).getKey().equals("posId")) {
                                    score = currentTask.getScore();
                                    posId = pairList.get(j).getValue();
                                    loadCsjRewardAd(posId);
                                }
                            }
                        }
                    }
                }
            }
        });
        dialog.setCancelButton("返回", new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Configures the WebView, loads url and installs the client and scroll listener that drive the
     * reading countdown. View.setOnScrollChangeListener and onPageCommitVisible need API 23, hence
     * the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the page as failed, so scrolling it cannot start a countdown until the
                // next link navigation.
                pageLoadOk = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView, and pageLoadOk is reset so the new
                // page can count.
                pageLoadOk = true;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                loadingView.setVisibility(View.GONE);
                canTrigger = true;
                countingDown = false;
                CountdownTimer.cancel();
                currentUrl = url;
                // The qualified field is needed here because the parameter named url shadows it.
                if (TaskWebActivity.this.url.equals(url)) {
                    tipText.setText("阅读" + (totalArticles - readCount) + "篇资讯，获取" + score + "积分");
                } else {
                    tipText.setText("需要浏览" + duration + "秒，完成一次阅读");
                    countdown = duration;
                }
            }

        });
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling the start page never counts toward reading.
                if (currentUrl.equals(url)) {
                    return;
                }
                // canTrigger becomes false here and only onPageCommitVisible sets it back, so one
                // page yields at most one countdown.
                if (canTrigger && pageLoadOk) {
                    canTrigger = false;
                    startCountdown();
                }
            }
        });
    }

    /**
     * Reports the bidding result for the ad that was passed in, then shows the ad held in the
     * field. In debug mode it sets a bid eCPM of 300 after the report.
     */
    private void showRewardAd(RewardVideoAD rewardVideoAd) {
        // 发送竞价结果
        BiddingNotifier.sendBiddingResult(rewardVideoAd);
        if (AdParamsUtils.isDebugEnabled()) {
            rewardVideoAd.setBidECPM(300);
        }
        // 展示广告
        this.rewardVideoAd.showAD();
    }

    /**
     * Starts CountdownTimer. Its callback decrements countdown on each tick and updates the tip
     * through both handler message 0 and tipText.post. At zero it counts one article, sends
     * message 1 and stops the timer; with a countdown of 10, that happens on the tenth tick.
     */
    private void startCountdown() {
        countingDown = true;
        CountdownTimer.start(new ActionCallback() {
            @Override
            public void onAction() {
                countdown--;
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);
                tipText.post(new Runnable() {
                    @Override
                    public void run() {
                        tipText.setText("需要浏览" + countdown + "秒，完成一次阅读");
                    }
                });
                if (countdown == 0) {
                    // readCount is incremented before message 1 is sent, so the handler reads the
                    // new count.
                    readCount++;
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    // Clearing countingDown stops onResume from restarting a countdown that has
                    // already finished.
                    countingDown = false;
                    CountdownTimer.cancel();
                }
            }
        });
    }

    /**
     * Shows readCount/totalArticles and sets the disabled SeekBar to the integer percentage. For
     * example, 2 of 3 gives 2*100/3 = 66; multiplying first keeps the result from truncating to 0.
     * With the -1 default, 0*100/-1 gives 0.
     */
    public void updateProgress(int readCount) {
        progressBar.setEnabled(false);
        progressText.setText(readCount + "/" + totalArticles);
        progressBar.setProgress(readCount * 100 / totalArticles);
    }

    /**
     * Binds the views and reads the task from intent extras, where the ints default to -1. It then
     * starts the reading WebView, or the reward video chosen by adPlatform. Any other type starts
     * nothing, and only the back and close controls work.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity_web);
        loadingView = findViewById(R.id.view_loading);
        bottomBar = findViewById(R.id.bottom_bar);
        backButton = findViewById(R.id.back_button);
        closeButton = findViewById(R.id.close_button);
        webView = findViewById(R.id.web_view);
        tipText = findViewById(R.id.tv_tip);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_seek_bar);

        Intent intent = getIntent();
        taskType = intent.getIntExtra("type", -1);
        adPlatform = intent.getIntExtra("adPlatform", -1);
        posId = intent.getStringExtra("posId");
        url = intent.getStringExtra("url");
        totalArticles = intent.getIntExtra("number", -1);
        duration = intent.getIntExtra("time", -1);
        score = intent.getLongExtra("integral", -1);
        // The WebView client and the reward callbacks read this id later when they report
        // completion.
        uniqueId = intent.getStringExtra("uniqueId");
        missionId = intent.getStringExtra("taskId");
        Log.e("========", "=====intentTaskId===" + missionId);

        if (taskType == TaskTypeEnum.READ.getType()) {
            bottomBar.setVisibility(View.VISIBLE);
            setupWebView();
        } else if (taskType == TaskTypeEnum.VIDEO.getType()) {
            bottomBar.setVisibility(View.GONE);
            if (adPlatform == AdPlatformEnum.YLH.getType()) {
                rewardVideoAd = createYlhRewardAd(posId);
                rewardVideoAd.loadAD();
            } else if (adPlatform == AdPlatformEnum.CSJ.getType()) {
                loadCsjRewardAd(posId);
            }

        }

        // The back button first walks back through the WebView's history and asks before leaving
        // only when there is nothing to go back to.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    showExitDialog();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // This runs last, so the bar starts at 0 of totalArticles.
        updateProgress(readCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countingDown = false;
        // CountdownTimer is used through static calls, so it is cancelled here to stop ticks once
        // this activity is gone.
        CountdownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through WebView history. While articles are still unread
        // it asks before leaving. When totalArticles is -1 or every article has been read, it
        // falls through to the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && totalArticles != -1 && readCount < totalArticles) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels the timer but keeps countingDown and countdown, so onResume restarts the
        // countdown from the time left.
        CountdownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countingDown) {
            startCountdown();
        }
    }
}
