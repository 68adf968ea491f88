/*
 * Shows the about screen with the installed version, a title marked in the test configuration, and
 * rows that open the privacy text, the service agreement or a version check. The check fetches the
 * latest app info for the channel key, compares its version string with the installed one, and
 * either toasts that the app is current or opens an update dialog. Confirming that dialog hands
 * the download URL to ApkDownloader with a listener that only logs.
 */
package cn.solrodor.ad.eyecare.ui;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.solrodor.ad.eyecare.MyApplication;
import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.c.ProgressListener;
import cn.solrodor.ad.eyecare.entity.AppInfo;
import cn.solrodor.ad.eyecare.http.HttpConstant;
import cn.solrodor.ad.eyecare.util.ApkDownloader;
import cn.solrodor.ad.eyecare.util.AppUtil;
import cn.solrodor.ad.eyecare.util.ToastUtil;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 关于界面
 */
public class AboutActivity extends AppCompatActivity {

    private TextView titleView;
    private TextView privacyView;
    private TextView agreementView;
    private TextView versionView;
    private RelativeLayout updateLayout;

    /**
     * Fires an asynchronous GET to the version endpoint; nothing is cached, so each tap on the
     * update row sends a fresh request and may open another dialog.
     */
    private void checkAppVersion() {
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + HttpConstant.APP_CHECK_VERSION)
                .addParams("channelKey", MyApplication.channelKey)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                Log.e("---checkApp--", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both keys are read before the code is checked, so a reply missing
                    // errorMessage, even a successful one, throws JSONException and ends in the
                    // generic failure toast.
                    int code = jsonObject.getInt("errorNumber");
                    String message = jsonObject.getString("errorMessage");
                    if (code == 0) {
                        // 获取最新版本
                        JSONObject jsonItem = jsonObject.getJSONObject("result");
                        Gson gson = new Gson();
                        // The result object is re-serialised and mapped onto AppInfo with Gson, so
                        // AppInfo's field names must match the JSON keys.
                        final AppInfo appInfo = gson.fromJson(jsonItem.toString(), AppInfo.class);
                        Log.e("====checkApp===", AppUtil.getVersionName(AboutActivity.this) + "=====appInfo==" + appInfo.getVersion());
                        // Plain string equality, not an ordering: a server version of 1.0.0
                        // against an installed 1.0.1 still differs and opens the update dialog.
                        if (appInfo.getVersion().equals(AppUtil.getVersionName(AboutActivity.this))) {
                            ToastUtil.show(AboutActivity.this, "已经是最新版本！");
                        } else {
                            // 显示提示框
                            final AlertDialog dialog = new AlertDialog.Builder(AboutActivity.this).create();
                            // The dialog is shown before its window content is set because
                            // AlertDialog builds its own layout on show, which would replace a
                            // layout set earlier; clearing the background lets dialog_update draw
                            // its own.
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawable(null);
                            // Taps outside do not close it, but the back key still can, since only
                            // outside-touch cancel is turned off.
                            dialog.setCanceledOnTouchOutside(false);
                            Window window = dialog.getWindow();
                            window.setContentView(R.layout.dialog_update);
                            Button codeBtn = window.findViewById(R.id.btn_confirm);
                            TextView codeText = window.findViewById(R.id.message);
                            codeText.setText("当前检测到最新版本为:" + appInfo.getVersion() + "，请立即更新后使用!");
                            codeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("====checkApp===", "=====update==");
                                    // The dialog is cancelled first, then the APK at appInfo's
                                    // file URL is handed to ApkDownloader together with a label
                                    // and this app's package name.
                                    dialog.cancel();
                                    // 开始下载
                                    ApkDownloader.getInstance(AboutActivity.this).downloadApkForPackage(
                                            appInfo.getFileUrl(), "护眼防蓝光", "cn.solrodor.ad.eyecare", true);

                                    // The listener only logs progress and errors, so the user sees
                                    // no on-screen feedback while downloading or when it fails.
                                    ApkDownloader.getInstance(AboutActivity.this).setDownloadListener(new ProgressListener() {
                                        @Override
                                        public void onProgressUpdate(String packageName, int progress) {
                                            Log.e("====checkApp===", "=====progress:::==" + progress);
                                        }

                                        @Override
                                        public void onDownloadFail(String errMsg) {
                                            Log.e("====checkApp===", "=====onDownloadFail==" + errMsg);
                                        }
                                    });

                                }
                            });
                        }
                    } else {
                        ToastUtil.show(AboutActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(AboutActivity.this, "检查更新失败");
                }
            }

            // Network or HTTP failures land here and show a long toast, using Toast directly
            // rather than ToastUtil as the JSON failure path does.
            @Override
            public void onError(Call call, Exception e) {
                Log.e("--checkApp---", "onError: " + e.getMessage());
                Toast.makeText(AboutActivity.this, "检查更新失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A tag of 1 shows the privacy text and 2 the service agreement; any other value leaves
     * whatever text dialog_policy defines. The same show-then-setContentView order as the update
     * dialog applies.
     */
    private void showPolicyDialog(int tag) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_policy);
        Button codeBtn = window.findViewById(R.id.contact_code_button);
        TextView policyView = window.findViewById(R.id.textGroup);
        if (tag == 1) {
            policyView.setText(R.string.tips_privacy);
        } else if (tag == 2) {
            policyView.setText(R.string.tips_agreenment);
        }

        // Lets the TextView scroll its own content, since the policy texts can exceed the visible
        // height.
        policyView.setMovementMethod(ScrollingMovementMethod.getInstance());

        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        titleView = findViewById(R.id.title);
        privacyView = findViewById(R.id.user_privacy);
        agreementView = findViewById(R.id.service_agreement);
        versionView = findViewById(R.id.app_version);
        TextView versionText = findViewById(R.id.app_version_name);
        updateLayout = findViewById(R.id.update_layout);

        // The label is the installed version name prefixed with V, e.g. V1.2.0 for version name
        // 1.2.0.
        versionView.setText("V" + AppUtil.getVersionName(this));
        // The title gains a test suffix only while MyApplication.useTestConfig is true, the same
        // flag HttpConstant uses to pick the debug root.
        titleView.setText(MyApplication.useTestConfig ? getResources().getString(R.string.app_name) + "(测试)" : getResources().getString(R.string.app_name));

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPolicyDialog(1);
            }
        });

        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPolicyDialog(2);
            }
        });

        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAppVersion();
            }
        });
    }
}
