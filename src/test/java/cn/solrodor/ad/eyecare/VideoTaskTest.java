/*
 * Runs TaskWebActivity on the intents that task rows start and checks the points through
 * TaskTest.total. Watching a GDT or Pangle reward ad through to its reward finishes both the
 * mission and the screen. With an expired token, the app drops the login, and once WeChat answers,
 * the finish is sent again. The last test hands BiddingNotifier a recording IBidding.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.ui.SplashActivity;
import cn.solrodor.ad.eyecare.ui.TaskWebActivity;
import cn.solrodor.ad.eyecare.util.BiddingNotifier;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import com.qq.e.comm.pi.IBidding;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The video task in TaskWebActivity: the reward ad's reward calls mission/finish. */
public class VideoTaskTest extends TaskTest {

    @Test
    public void rewardOfAGdtOrPangleAdFinishesTheMission() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create(); // the launch initialises GDT
        login("tok-u1002", "u1002");
        MainActivity main = taskTab();
        int before = total("tok-u1002");
        for (int position : new int[] {1, 2}) { // m102 GDT, m103 Pangle
            TaskWebActivity task = Robolectric.buildActivity(TaskWebActivity.class, tap(main, position)).setup().get();
            settle();
            assertTrue(task.isFinishing()); // the ad was closed
        }
        // Traced: m102 and m103 pay 30 each, so the two finished tasks add 60.
        assertEquals(before + 60, total("tok-u1002"));
    }

    @Test
    public void anExpiredLoginLogsInAgainAndRetriesTheFinish() throws Exception {
        login("tok-u1001", "u1001");
        Intent pangle = tap(taskTab(), 2);
        int before = total("tok-u1001");
        // The intent was taken under the valid token; swapping in an expired one afterwards makes
        // the finish call itself meet the expired login.
        login("tok-u1001-expired", "u1001"); // the login expires meanwhile
        Robolectric.buildActivity(TaskWebActivity.class, pangle).setup();
        settle();
        assertEquals("", PrefUtil.getAccessToken(RuntimeEnvironment.getApplication()));
        wechatAnswers("wx-code-1001");
        // The total is read with the token stored by the WeChat login, since the old one was
        // cleared; the +30 shows the retried finish counted once.
        assertEquals(before + 30, total(PrefUtil.getAccessToken(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void theGdtRewardAdAboutToShowIsToldItWon() {
        List<String> told = new ArrayList<>();
        BiddingNotifier.sendBiddingResult(new IBidding() {
            @Override
            public void sendWinNotification(int price) {
                told.add("win " + price);
            }

            @Override
            public void sendLossNotification(int price, int reason, String winnerId) {
                told.add("loss " + reason);
            }
        });
        // Exactly one win notice at price 200 and no loss notice.
        assertEquals(List.of("win 200"), told);
    }
}
