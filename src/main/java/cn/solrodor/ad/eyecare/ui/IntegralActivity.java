/*
 * Lists the user's points history from score/list/log in a RefreshListView, one page of pageSize
 * rows at a time. onCreate loads page 1 and creates the adapter. Pulling to refresh resets to page
 * 1 and replaces the adapter's contents, while loading more asks for the next page and appends it.
 * Every request sends the stored access token and the page and rows parameters. Each response row
 * becomes an Integral built from id, displayScore, type and createTime.
 */
package cn.solrodor.ad.eyecare.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.adapter.IntegralAdapter;
import cn.solrodor.ad.eyecare.entity.Integral;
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

public class IntegralActivity extends AppCompatActivity {

    private RefreshListView listView;
    private IntegralAdapter adapter;
    /**
     * A 1-based page number shared by all three requests: onLoadMore advances it before asking,
     * and onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * Sent to the server as the rows parameter.
     */
    private int pageSize = 10;
    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        listView = findViewById(R.id.rl_integral);
        backView= findViewById(R.id.iv_back);

        String url= HttpConstant.getHttpHostUrl()+"score/list/log";

        // Initial load of page 1. If errorNumber is non-zero or the JSON is malformed, the adapter
        // stays null and the list stays empty.
        OkHttpUtils.get().url(url).addHeader("accessToken", PrefUtil.getAccessToken(this)).addParams("page",""+page).addParams("rows",""+pageSize).build().execute(new StringCallback() {
           @Override
           public void onResponse(String response) {
               Log.e("---taskList--", "onResponse: "+response);
               try {
                   JSONObject jsonObject = new JSONObject(response);
                   int code=jsonObject.getInt("errorNumber");
                   if (code==0){

                       JSONArray rows = jsonObject.getJSONObject("result").getJSONArray("rows");
                       List<Integral> integrals = new ArrayList<>();
                       Log.e("---integralList--", "====length===="+rows.length());
                       for (int i = 0; i < rows.length(); i++) {
                           Log.e("---integralList--", "====add===="+i);
                           JSONObject row = rows.getJSONObject(i);
                           Integral integral = new Integral();
                           integral.setId(row.getInt("id"));
                           integral.setScore(row.getInt("displayScore"));
                           integral.setType(row.getInt("type"));
                           integral.setCreateTime(row.getString("createTime"));
                           integrals.add(integral);
                       }
                       // The adapter is created only here or in onRefresh; onLoadMore adds rows to
                       // whichever one is already set.
                       adapter=new IntegralAdapter(IntegralActivity.this, R.layout.item_integral,integrals);
                       listView.setAdapter(adapter);
                   }

               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }

           @Override
           public void onError(Call call, Exception e) {
               Log.e("--taskList---", "onError: "+e.getMessage());
               // Only the initial load shows a toast on a network failure; later failures just end
               // the loading state.
               ToastUtil.show(IntegralActivity.this,"积分记录获取失败");
           }
       });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // Both listener methods sleep one second on the calling thread before they send their
        // request.
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and onError steps it back so the next
                // attempt asks for the same page. For example, after page 1 this asks for page 2,
                // and a network error returns page to 1.
                page++;
                Log.e("--onLoadMore---", "page: "+page);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                OkHttpUtils.get().url(HttpConstant.getHttpHostUrl()+"score/list/log").addHeader("accessToken", PrefUtil.getAccessToken(IntegralActivity.this)).addParams("page",""+page).addParams("rows",""+pageSize).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("---taskList--", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code=jsonObject.getInt("errorNumber");
                            if (code==0){
                                JSONArray rows = jsonObject.getJSONObject("result").getJSONArray("rows");
                                // An empty page means there are no more rows: a toast says so and
                                // loading stops, while page keeps its advanced value.
                                if (rows.length()==0){
                                    Toast.makeText(IntegralActivity.this,"到底了！",Toast.LENGTH_LONG).show();
                                    listView.finishRefresh();
                                    return;
                                }

                                for (int i = 0; i < rows.length(); i++) {
                                    Log.e("---integralList--", "====add===="+i);
                                    JSONObject row = rows.getJSONObject(i);
                                    Integral integral = new Integral();
                                    integral.setId(row.getInt("id"));
                                    integral.setScore(row.getInt("displayScore"));
                                    integral.setType(row.getInt("type"));
                                    integral.setCreateTime(row.getString("createTime"));
                                    // Rows are appended one at a time, so if a later row fails to
                                    // parse, the earlier ones stay in the list.
                                    adapter.add(integral);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after success, a non-zero code or a JSON error, so the loading
                        // state always ends.
                        listView.finishRefresh();

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--taskList---", "onError: "+e.getMessage());
                        page--;
                        listView.finishRefresh();
                    }
                });

            }

            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, discarding how far loading more had got.
                page=1;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                OkHttpUtils.get().url(HttpConstant.getHttpHostUrl()+"score/list/log").addHeader("accessToken", PrefUtil.getAccessToken(IntegralActivity.this)).addParams("page",""+page).addParams("rows",""+pageSize).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("---taskList--", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code=jsonObject.getInt("errorNumber");
                            if (code==0){

                                JSONArray rows = jsonObject.getJSONObject("result").getJSONArray("rows");

                                // Covers an initial load that failed and left no adapter.
                                if (adapter == null) {
                                    adapter = new IntegralAdapter(IntegralActivity.this, R.layout.item_integral, new ArrayList<>());
                                    listView.setAdapter(adapter);
                                }
                                // Clearing before adding replaces the old rows with the fresh
                                // first page instead of appending to them.
                                adapter.clear();

                                for (int i = 0; i < rows.length(); i++) {
                                    Log.e("---integralList--", "====add===="+i);
                                    JSONObject row = rows.getJSONObject(i);
                                    Integral integral = new Integral();
                                    integral.setId(row.getInt("id"));
                                    integral.setScore(row.getInt("displayScore"));
                                    integral.setType(row.getInt("type"));
                                    integral.setCreateTime(row.getString("createTime"));
                                    adapter.add(integral);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // As in onLoadMore, this is called whatever the response contained.
                        listView.finishRefresh();

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("--taskList---", "onError: "+e.getMessage());
                        // A failed refresh keeps the old rows and only stops the loading
                        // indicator.
                        listView.finishRefresh();
                    }
                });

            }
        });

    }
}
