/*
 * Plays a whole WeChat login round trip: the login button on MainActivity, then a SendAuth
 * response carried by the WeChat SDK's MMessageActV2 to WXEntryActivity, then the server's code
 * exchange, and finally MainActivity refreshing when it returns to the front.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import cn.solrodor.ad.eyecare.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WeChat login through WXEntryActivity and user/login/wechat; MainActivity shows the user. */
public class LoginTest extends ApiTest {

    @Test
    public void wechatAuthCodeLogsInAndMainShowsTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View login = main.get().findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        // Pausing and stopping mirrors the app losing the screen to WeChat, so the later restart
        // and resume are what must show the user.
        main.pause().stop();

        // WeChat's part: it answers the auth request by starting the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server exchanges this code for a user; this one maps to u1002.
        resp.code = "wx-code-1002";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // args.bundle refers to this same Bundle object, so the token key added after the
        // assignment is still sent.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // The intent is read from the application's shadow, because send starts the activity
        // through the application context.
        Intent fromWechat = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup();
        await(() -> PrefUtil.isLogin(app));
        assertEquals("u1002", PrefUtil.getUserId(app));

        main.restart().resume();
        TextView nickname = main.get().findViewById(R.id.tv_nickname);
        await(() -> "小红".contentEquals(nickname.getText()));
        // The same login view is checked again, now hidden in the logged-in state.
        assertEquals(View.GONE, login.getVisibility());
    }
}
