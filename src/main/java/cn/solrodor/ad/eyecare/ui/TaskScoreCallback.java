/*
 * Handles the server's reply to the mission/finish request that TaskWebActivity.completeTask
 * sends. On success it reloads the task list. On error number 60000 it logs out, logs in again and
 * retries through TaskScoreRetryListener. On any other error it shows the server's message.
 */
package cn.solrodor.ad.eyecare.ui;

import android.util.Log;
import android.widget.Toast;

import cn.solrodor.ad.eyecare.util.LoginManager;
import cn.solrodor.ad.eyecare.util.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class TaskScoreCallback extends StringCallback {
    /**
     * These fields are package-visible so that TaskScoreRetryListener can reach the activity and
     * the id and resend the same request after login.
     */
    final TaskWebActivity activity;
    final String uniqueId;

    TaskScoreCallback(TaskWebActivity activity, String uniqueId) {
        this.activity = activity;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onResponse(String response) {
        Log.e("---Score--", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt and getString throw JSONException when either key is missing, so such a reply
            // lands in the catch below and the user sees nothing.
            int errorNumber = jsonObject.getInt("errorNumber");
            String errorMessage = jsonObject.getString("errorMessage");
            if (errorNumber == 0) {
                Toast.makeText(activity, "任务完成", Toast.LENGTH_LONG).show();
                // The task list is fetched again so that the activity can offer the next task.
                activity.loadTaskList();
            } else if (errorNumber == 60000) {
                // The retry listener's onComplete calls completeTask again with the same uniqueId,
                // so another 60000 reply repeats this logout and login cycle.
                LoginManager.getInstance(activity).logout();
                LoginManager.getInstance(activity).login(new TaskScoreRetryListener(this));
            } else {
                ToastUtil.show(activity, errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.e("--Score---", "onError: " + e.getMessage());
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
