/*
 * Screen for one download-and-try task. It reads the task from the intent extras, shows its logo,
 * points and description, and drives one button through the download, install and open states.
 * ApkDownloader reports progress, which goes through the handler and switches the button to
 * install at 100%. Each tap also restarts CountdownTimer; its ticks count how often the target
 * package is in the foreground, and once the count reaches openTime, completeTask posts the finish
 * request and CompleteTaskCallback handles the reply. onRestart reminds the user how much usage
 * remains.
 */
package cn.solrodor.ad.eyecare.ui;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.c.ActionCallback;
import cn.solrodor.ad.eyecare.c.ProgressListener;
import cn.solrodor.ad.eyecare.http.HttpConstant;
import cn.solrodor.ad.eyecare.util.ApkDownloader;
import cn.solrodor.ad.eyecare.util.CountdownTimer;
import cn.solrodor.ad.eyecare.util.PackageUtils;
import cn.solrodor.ad.eyecare.util.PrefUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class DownloadActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView logoView;
    private TextView integralView;
    private TextView introView;
    private Button actionButton;
    private String appName;
    /**
     * Package-private, like integral and finishedCount, because CompleteTaskCallback reads these
     * for its reward dialog.
     */
    String logoUrl;
    private String fileUrl;
    private String missionIntroduce;
    private String packageName;
    private long startTime;
    private String openTime;
    /**
     * Set once onActivityResult has reopened the all-files-access screen, so the user is sent
     * there at most twice in a row.
     */
    private boolean awaitingAllFilesAccess;
    private String uniqueId = "";
    /**
     * Counts countdown ticks on which the target app was in the foreground. It keeps growing
     * across button taps, and only a successful finish response sets it back to 0.
     */
    long finishedCount = 0L;
    /**
     * Filled from the integral extra; it is -1 when that extra is absent.
     */
    Long integral;
    /**
     * Stays 0 until onResume runs. After that, 1 opens the installed app, 2 installs the
     * downloaded APK and 3 downloads it. When the app is installed but has no APK file, the value
     * is left unchanged and the button is disabled.
     */
    private int actionState = 0;
    private RelativeLayout layoutProgress;
    private TextView progressText;
    private SeekBar progressBar;

    /**
     * msg.what carries the percentage, so 57 shows "57%". A value of 100 sets state 2, hides the
     * bar and shows the button with the install label.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressText.setText(msg.what + "%");
            if (msg.what == 100) {
                actionState = 2;
                progressBar.setVisibility(View.GONE);
                actionButton.setText("去安装");
                actionButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Hides the button and shows the progress area. On failure the listener restores the button so
     * the user can start the download again.
     */
    private void startDownload() {
        actionButton.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.VISIBLE);
        ApkDownloader.getInstance(this).setDownloadListener(new ProgressListener() {
            @Override
            public void onDownloadFail(String msg) {
                Log.e("====apkDownload===", "=====onDownloadFail==" + msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onProgressUpdate(String packageName, int progress) {
                progressBar.setProgress(progress);
                // The percentage is posted to the handler, which updates the text and, at 100, the
                // button.
                Message msg = new Message();
                msg.what = progress;
                handler.sendMessage(msg);
                Log.e("====apkDownload===", "=====progress:::==" + progress);
            }
        });
        ApkDownloader.getInstance(this).downloadApk(fileUrl, appName);
    }



    /**
     * Collects only the runtime permissions not yet granted and asks for all of them in one
     * request with code 1024; an empty list sends no request. On Android 11 and later it also
     * opens the all-files-access settings page, unless that access is already granted or the flag
     * shows the page is awaited.
     */
    private void checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 动态申请存储和电话状态权限
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                permissionList.add("android.permission.READ_PHONE_STATE");
            }

            if (permissionList.size() > 0) {
                String[] perms = new String[permissionList.size()];
                permissionList.toArray(perms);
                requestPermissions(perms, 1024);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!awaitingAllFilesAccess && !Environment.isExternalStorageManager()) {
                Intent allFilesAccessIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                allFilesAccessIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(allFilesAccessIntent, 1024);
            }
        }
    }



    /**
     * Posts {"uniqueId": id} as JSON to the host's mission/finish path with the stored access
     * token in a header. The id is a parameter so that RetryCompleteCallback can resend the same
     * one after a relogin.
     */
    final void completeTask(String uniqueId) {

        Log.e("======", "===completeTask====" + uniqueId);

        Map<String, String> params = new HashMap<>();

        params.put("uniqueId", uniqueId);

        String url = HttpConstant.getHttpHostUrl() + "mission/finish";
        String json = new Gson().toJson(params);

        OkHttpUtils.postString().url(url).addHeader("accessToken", PrefUtil.getAccessToken(this)).mediaType(MediaType.get("application/json")).content(json).build().execute(new CompleteTaskCallback(this, uniqueId));
    }
    /**
     * Returns false at the first PERMISSION_DENIED entry; an empty array therefore counts as fully
     * granted.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }




    /**
     * Reads the usage-stats app op for this app's uid. On KitKat and below the check is skipped
     * and the mode stays MODE_ALLOWED, so the method returns true.
     */
    private boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        int mode = AppOpsManager.MODE_ALLOWED;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getPackageName());
        }

        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The bundled download logo appears as a thumbnail until the remote image loads.
     */
    private void loadLogo(ImageView imageView, String imageUrl) {
        Glide.with(this).load(imageUrl)
                .thumbnail(Glide.with(this).load(R.mipmap.ic_download_logo))
                .into(imageView);
    }

    /**
     * Handles the return from the all-files-access screen. If access is granted, the flag is
     * cleared. On the first refusal the flag is set and the screen is opened once more. A second
     * refusal, with the flag already set, does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    awaitingAllFilesAccess = false;
                } else if (!awaitingAllFilesAccess) {
                    awaitingAllFilesAccess = true;
                    Intent allFilesAccessIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    allFilesAccessIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(allFilesAccessIntent, 1024);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            // This button acts on actionState as last set by onResume or by the handler.
            case R.id.bt_try:
                if (actionState == 1) {
                    PackageUtils.launchApp(this, packageName);
                } else if (actionState == 2) {
                    // The path is the public Download folder plus external_files/<appName>.apk;
                    // for example, appName Foo gives .../Download/external_files/Foo.apk.
                    String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator+ "external_files"+File.separator+appName + ".apk" ;
                    PackageUtils.installApk(DownloadActivity.this, filePath);
                } else if (actionState == 3) {
                    startDownload();
                }


                // Whichever branch ran, even none while actionState is 0, the running countdown is
                // replaced by a new one and startTime marks this attempt. finishedCount is not
                // reset, so ticks from earlier attempts still count.
                CountdownTimer.cancel();

                startTime = System.currentTimeMillis();

                CountdownTimer.start(new ActionCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                    @Override
                    public void onAction() {


                        // A tick counts once when the target package is in the foreground, checked
                        // against startTime. With openTime "30", the thirtieth counted tick sends
                        // the finish request and stops the timer.
                        if (PackageUtils.isAppInForeground(DownloadActivity.this, packageName, startTime)) {
                            finishedCount++;
                        }

                        if (finishedCount >= Long.parseLong(openTime)) {
                            completeTask(uniqueId);
                            CountdownTimer.cancel();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Binds the views, reads the task extras and fills the header. It then opens usage-access
     * settings if that op is not allowed, and finally checks the storage and phone permissions.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        layoutProgress = findViewById(R.id.layout_progress);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.sb_progress);

        logoView = findViewById(R.id.iv_logo);
        integralView = findViewById(R.id.tv_integral);
        introView = findViewById(R.id.tv_intro);
        actionButton = findViewById(R.id.bt_try);
        // The seek bar only displays progress, so touch input is turned off.
        progressBar.setClickable(false);
        progressBar.setEnabled(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_try).setOnClickListener(this);

        Intent intent = getIntent();

        appName = intent.getStringExtra("appName");
        logoUrl = intent.getStringExtra("logoUrl");
        fileUrl = intent.getStringExtra("fileUrl");
        missionIntroduce = intent.getStringExtra("missionIntroduce");
        packageName = intent.getStringExtra("packageName");
        openTime = intent.getStringExtra("openTime");
        integral = intent.getLongExtra("integral", -1);
        uniqueId = intent.getStringExtra("uniqueId");

        integralView.setText("" + integral);
        introView.setText(missionIntroduce);

        loadLogo(logoView, logoUrl);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!hasUsageStatsPermission()) {
                // The result of this settings screen is not examined; the op is checked again only
                // on the next onCreate.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1101);
            }
        }

        checkPermissions();

    }

    /**
     * Stops the countdown so that its callback no longer counts ticks for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        CountdownTimer.cancel();
    }

    /**
     * Any denied permission from request 1024 sends the user to this app's details page in system
     * settings to grant it there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            if (!allGranted(grantResults)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    /**
     * On return from the target app with some, but not all, usage counted, the dialog offers to
     * continue or to leave. For example, openTime "30" and finishedCount 12 show 18 remaining. A
     * count of zero, either nothing counted yet or reset after completion, shows nothing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (finishedCount != 0 && finishedCount < Long.parseLong(openTime)) {

            // Shown before the custom layout is set, for the same reason as the completion dialog,
            // so that the layout is not replaced.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();

            dialog.getWindow().setBackgroundDrawable(null);
            dialog.setCanceledOnTouchOutside(false);

            //设置窗口的布局样式
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_reward);

            Button btSubmit = window.findViewById(R.id.bt_submit);
            btSubmit.setText("继续使用");
            btSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // Continuing relaunches the target app so that more foreground ticks can be
                    // counted.
                    PackageUtils.launchApp(DownloadActivity.this, packageName);
                }
            });

            Button btClose = window.findViewById(R.id.bt_close);
            // Unlike the completion dialog, this close button stays visible and leaves the screen.
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    finish();
                }
            });
            TextView tvReward = window.findViewById(R.id.tv_reward);
            tvReward.setText("您还需使用该应用" + (Long.parseLong(openTime) - finishedCount) + "秒完成本次任务\n获取" + integral + "积分");

            ImageView imageView = window.findViewById(R.id.iv_reward);

            Glide.with(this).load(logoUrl)
                    .thumbnail(Glide.with(this).load(R.mipmap.ic_reward_logo))
                    .into(imageView);
        }
    }

    /**
     * Recomputes the button state every time the screen becomes visible, so returning from an
     * installer or after a download picks up the new state.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (PackageUtils.isPackageInstalled(this, packageName)) {
            //已安装
            if (PackageUtils.isApkFileExists(appName)) {
                //有安装包
                actionState = 1;
                // Installed with the APK file still present: the button opens the app.
                actionButton.setText("打开应用");
            } else {
                //没有安装包
                actionButton.setText("应用已存在");
                // Installed but without an APK file: the button is greyed out and made
                // unclickable, and actionState keeps its previous value.
                actionButton.setBackground(getResources().getDrawable(R.drawable.background_download_install_disable));
                actionButton.setClickable(false);
            }
        } else {
            //未安装
            if (PackageUtils.hasDownloadedApk(this, appName)) {
                // Not installed: state 2 installs an APK already downloaded, otherwise state 3
                // downloads it.
                actionState = 2;
                actionButton.setBackground(getResources().getDrawable(R.drawable.background_download_install));
                actionButton.setText("去安装");
            } else {
                actionState = 3;
                actionButton.setBackground(getResources().getDrawable(R.drawable.background_download_install));
                actionButton.setText("去下载");
            }
        }
    }
}
