/*
 * Drives MainActivity against the ApiTest server and checks the share button and the config/info
 * answer. For sharing, WeChat requests are recorded. While logged out, the first request is an
 * auth request. Once logged in, the share is a text message to the chat scene whose link ends in
 * the download path of the current channel key. The config test watches the task entry and its
 * closed twin swap visibility as config/info answers for each channel key. Both tests write static
 * MyApplication fields, so the @After hook restores the channel key.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Share through WeChat and config/info on MainActivity. */
public class ShareConfigTest extends ApiTest {

    /**
     * channelKey is static and lives on across tests in one JVM, so every test ends on the
     * official key.
     */
    @After
    public void officialChannel() {
        MyApplication.channelKey = "official";
    }

    @Test
    public void shareSendsTheChannelsDownloadLinkToWechat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<BaseReq> sent = recordWechat();
        MyApplication.channelKey = "beta";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_share).performClick(); // logged out: log in first
        assertTrue(sent.get(0) instanceof SendAuth.Req);

        // The token is set after the activity was built, so the second click sees the login only
        // because the login state is read at click time.
        PrefUtil.setAccessToken(app, "tok-u1001");
        main.findViewById(R.id.btn_share).performClick();
        SendMessageToWX.Req share = (SendMessageToWX.Req) await(() -> sent.size() == 2 ? sent.get(1) : null);
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        String text = ((WXTextObject) share.message.mediaObject).text;
        // Traced: channel key beta gives a text ending in baseUrl plus app/download/beta.
        assertTrue(text, text.endsWith(server.baseUrl() + "app/download/beta"));
    }

    @Test
    public void configInfoSetsTheWithdrawMinimumAndTheTaskEntry() throws Exception {
        MyApplication.missionOn = 0;
        MyApplication.channelKey = "official";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View taskEntry = main.findViewById(R.id.ad_layout);
        View closedEntry = main.findViewById(R.id.iv_advertisement);
        // tasks off at start (hidden); config/info, loaded at start while they are off, turns them on
        await(() -> taskEntry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, closedEntry.getVisibility());
        assertEquals("当前满1000积分即可提现", ((TextView) main.findViewById(R.id.tv_withdraw_hint)).getText().toString());

        MyApplication.channelKey = "review";
        main.findViewById(R.id.mine).performClick();
        await(() -> taskEntry.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, closedEntry.getVisibility());
    }
}
