/*
 * Shows the user's withdrawal log as a paged list from withdraw/list/log, ten rows per page, sent
 * with the stored access token. onCreate loads page 1 into withdrawals and creates the adapter.
 * RefreshListView's onRefresh reloads page 1 and replaces the adapter contents, while onLoadMore
 * asks for the next page and appends it. The page field is the cursor these requests share. Each
 * JSON row maps score, amount, status, rejectReason and updateTime into a Withdrawal.
 */
package cn.solrodor.ad.eyecare.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.adapter.WithdrawalAdapter;
import cn.solrodor.ad.eyecare.entity.Withdrawal;
import cn.solrodor.ad.eyecare.http.HttpConstant;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import cn.solrodor.ad.eyecare.util.ToastUtil;
import cn.solrodor.ad.eyecare.widget.RefreshListView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录
 */
public class WithdrawalActivity extends AppCompatActivity {

    private RefreshListView listView;
    private ImageView backButton;
    /**
     * Filled by the first page-1 response and given to the adapter as its data.
     */
    private List<Withdrawal> withdrawals;
    /**
     * Created by the first successful page-1 response, or by onRefresh if that succeeds first.
     */
    private WithdrawalAdapter adapter;
    /**
     * Starts at 1 to match the request onCreate sends; refresh resets it and load-more advances
     * it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        listView = findViewById(R.id.listview);
        backButton = findViewById(R.id.back);
        withdrawals = new ArrayList<>();
        // Example: the first load sends the accessToken header with page=1 and rows=10.
        OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "withdraw/list/log")
                .addHeader("accessToken", PrefUtil.getAccessToken(this))
                .addParams("page", page + "")
                .addParams("rows", "10").build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("---taskList--", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errorNumber = jsonObject.getInt("errorNumber");
                            // A non-zero errorNumber leaves the list empty with no adapter and
                            // shows no message.
                            if (errorNumber == 0) {
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = resultObject.getJSONArray("rows");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject row = jsonArray.getJSONObject(i);
                                    Withdrawal withdrawal = new Withdrawal();
                                    withdrawal.setScore(row.getInt("score"));
                                    withdrawal.setAmount(row.getInt("amount"));
                                    withdrawal.setStatus(row.getInt("status"));
                                    withdrawal.setRejectReason(row.getString("rejectReason"));
                                    // The server's updateTime is stored as the entry's create
                                    // time.
                                    withdrawal.setCreateTime(row.getString("updateTime"));
                                    withdrawals.add(withdrawal);
                                }
                                // The adapter is made only after the data arrives, so the list
                                // stays empty until then.
                                adapter = new WithdrawalAdapter(WithdrawalActivity.this, R.layout.activity_withdrawal_item, withdrawals);
                                listView.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--taskList---", "onError: " + e.getMessage());
                        // No adapter is created on failure; a later pull-to-refresh can still
                        // create one.
                        ToastUtil.show(WithdrawalActivity.this,"提现记录获取失败");
                    }
                });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, and onError rolls it back so the same page
                // is asked for again. Example: after page 1, load-more sends page=2; on a network
                // error page returns to 1.
                page += 1;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "withdraw/list/log")
                        .addHeader("accessToken", PrefUtil.getAccessToken(WithdrawalActivity.this))
                        .addParams("page", page + "")
                        .addParams("rows", "10").build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("---taskList--", "onResponse: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int errorNumber = jsonObject.getInt("errorNumber");
                                    if (errorNumber == 0) {
                                        JSONObject resultObject = jsonObject.getJSONObject("result");
                                        JSONArray jsonArray = resultObject.getJSONArray("rows");
                                        // An empty page is treated as the end of the list: a toast
                                        // is shown and the indicator is stopped before returning.
                                        if (jsonArray.length() == 0) {
                                            Toast.makeText(WithdrawalActivity.this, "到底了！", Toast.LENGTH_LONG).show();
                                            listView.finishRefresh();
                                            return;
                                        }
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject row = jsonArray.getJSONObject(i);
                                            Withdrawal withdrawal = new Withdrawal();
                                            withdrawal.setScore(row.getInt("score"));
                                            withdrawal.setAmount(row.getInt("amount"));
                                            withdrawal.setStatus(row.getInt("status"));
                                            withdrawal.setRejectReason(row.getString("rejectReason"));
                                            withdrawal.setCreateTime(row.getString("updateTime"));
                                            // Rows are appended through the adapter, after the
                                            // ones already shown.
                                            adapter.add(withdrawal);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reached after success, after a non-zero errorNumber and after a
                                // JSON error; the empty-page branch stops the indicator itself.
                                listView.finishRefresh();

                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Log.e("--taskList---", "onError: " + e.getMessage());
                                page -= 1;
                                listView.finishRefresh();

                            }
                        });
            }

            @Override
            public void onRefresh() {
                // Refresh always starts again from page 1, whatever page load-more had reached.
                page = 1;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                OkHttpUtils.get().url(HttpConstant.getHttpHostUrl() + "withdraw/list/log")
                        .addHeader("accessToken", PrefUtil.getAccessToken(WithdrawalActivity.this))
                        .addParams("page", page + "")
                        .addParams("rows", "10").build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("---taskList--", "onResponse: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int errorNumber = jsonObject.getInt("errorNumber");
                                    if (errorNumber == 0) {
                                        JSONObject resultObject = jsonObject.getJSONObject("result");
                                        JSONArray jsonArray = resultObject.getJSONArray("rows");
                                        // Creates the adapter when the first load in onCreate did
                                        // not, so a refresh can also fill an empty screen.
                                        if (adapter == null) {
                                            adapter = new WithdrawalAdapter(WithdrawalActivity.this, R.layout.activity_withdrawal_item, withdrawals);
                                            listView.setAdapter(adapter);
                                        }
                                        // Old rows are cleared before page 1 is added, so a
                                        // refresh replaces the list rather than appending to it.
                                        adapter.clear();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject row = jsonArray.getJSONObject(i);
                                            Withdrawal withdrawal = new Withdrawal();
                                            withdrawal.setScore(row.getInt("score"));
                                            withdrawal.setAmount(row.getInt("amount"));
                                            withdrawal.setStatus(row.getInt("status"));
                                            withdrawal.setRejectReason(row.getString("rejectReason"));
                                            withdrawal.setCreateTime(row.getString("updateTime"));
                                            adapter.add(withdrawal);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Stops the indicator whether or not parsing succeeded.
                                listView.finishRefresh();

                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Log.e("--taskList---", "onError: " + e.getMessage());
                                // On failure page is already 1 and the list keeps its previous
                                // rows.
                                listView.finishRefresh();
                            }
                        });
            }
        });
    }
}
