/*
 * Helpers for driving the task tests. The stored credentials are written first, then MainActivity
 * opens on its task tab, rows are tapped, and either the started intent or the server's point
 * total is inspected. WeChat's side of a login is played by sending its auth response and running
 * WXEntryActivity on it. settle is the common wait: most steps start OkHttp calls whose results
 * land on the main looper, so the helpers call it before anything on screen is read. login must
 * run before the activity it should affect is built.
 */
package cn.solrodor.ad.eyecare;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import cn.solrodor.ad.eyecare.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the task jobs share: a logged-in user, the task tab, WeChat's answer, the user's points. */
public abstract class TaskTest extends ApiTest {

    static void login(String token, String userId) {
        PrefUtil.setAccessToken(RuntimeEnvironment.getApplication(), token);
        PrefUtil.setUserId(RuntimeEnvironment.getApplication(), userId);
    }

    /** Idles the main looper until no API call is running and nothing is due. */
    static void settle() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        // Both conditions must hold at once: an idle looper can come before a running call
        // replies, and a finished call still has its result to run on the looper.
        await(() -> calls.runningCallsCount() == 0 && shadowOf(getMainLooper()).isIdle());
    }

    /** MainActivity on its task tab, mission/list loaded. */
    static MainActivity taskTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.task).performClick();
        settle();
        return main;
    }

    /** Taps the task at position; the activity it started, or null. */
    static Intent tap(MainActivity main, int position) throws InterruptedException {
        RecyclerView tasks = main.findViewById(R.id.task_recycler);
        // RecyclerView binds only the rows near the screen, so the row is scrolled to and the
        // looper idled for layout; otherwise findViewHolderForAdapterPosition would return null.
        tasks.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        tasks.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity is returned once, and a tap that starts none gives null.
        return shadowOf(main).getNextStartedActivity();
    }

    /** WeChat's part: it answers the auth request with this code by starting WXEntryActivity. */
    static void wechatAnswers(String code) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // send only starts an activity; Robolectric records that intent without running it, so the
        // next line builds WXEntryActivity from it to handle the response.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settle();
    }

    /** The user's points as user/retrieve gives them. */
    static int total(String token) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "user/retrieve").header("accessToken", token).build();
        // This is a blocking call on the shared client, and try-with-resources closes the
        // response. The points are read from result.total in the JSON body.
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("total").getAsInt();
        }
    }
}
