/*
 * Handles the server's reply to the finish-mission request sent by DownloadActivity.completeTask.
 * A zero errorNumber resets the activity's usage counter and shows a reward dialog; its confirm
 * button, through DialogConfirmListener, closes the screen. Code 60000 logs out, logs in again
 * and, through RetryCompleteCallback, resends the request with the same uniqueId. Any other code
 * shows the server's errorMessage. The activity and uniqueId are kept in fields so that the retry
 * can reach them.
 */
package cn.solrodor.ad.eyecare.ui;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.util.LoginManager;
import cn.solrodor.ad.eyecare.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CompleteTaskCallback extends StringCallback {

    final DownloadActivity activity;

    final String uniqueId;

    CompleteTaskCallback(DownloadActivity activity, String uniqueId) {
        this.activity = activity;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onResponse(String response) {
        Log.e("---completeTask--", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("errorNumber");
            String msg = jsonObject.getString("errorMessage");
            if (code == 0) {
                // Setting the counter to zero keeps onRestart from showing its remaining-time
                // dialog once the task is done.
                activity.finishedCount = 0;
                Toast.makeText(activity, "本次下载任务已完成", Toast.LENGTH_LONG).show();

                // The dialog is shown before its window gets the custom layout. AlertDialog builds
                // its own content the first time it is shown and would replace a layout set
                // earlier.
                final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.show();

                dialog.getWindow().setBackgroundDrawable(null);
                dialog.setCanceledOnTouchOutside(false);

                //设置窗口的布局样式
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_reward);

                Button btSubmit = window.findViewById(R.id.bt_submit);
                btSubmit.setText("确认");
                btSubmit.setOnClickListener(new DialogConfirmListener(this, dialog));

                Button btClose = window.findViewById(R.id.bt_close);
                // Only the confirm path is offered, so the close button is hidden; its listener
                // stays attached but the button cannot be tapped.
                btClose.setVisibility(View.GONE);
                btClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                TextView tvReward = window.findViewById(R.id.tv_reward);
                tvReward.setText("恭喜你完成这次下载任务\n获取" + activity.integral + "积分");

                ImageView imageView = window.findViewById(R.id.iv_reward);
                // The bundled mipmap is shown as a thumbnail while the remote logo loads.
                Glide.with(activity).load(activity.logoUrl)
                        .thumbnail(Glide.with(activity).load(R.mipmap.ic_reward_logo))
                        .into(imageView);
            } else if (code == 60000) {
                LoginManager.getInstance(activity).logout();
                LoginManager.getInstance(activity).login(new RetryCompleteCallback(this));
            } else {
                ToastUtil.show(activity, msg);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so neither a dialog nor a toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.e("--completeTask---", "onError: " + e.getMessage());
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
