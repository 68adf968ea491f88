/*
 * Drives WebMoneyActivity built directly, with GDT started and WeChat requests recorded before
 * each test. The long test starts logged out, where the points entry asks for a WeChat login. It
 * then logs in, opens the points and withdrawal screens, and earns points with a reward video.
 * Next it fails a withdrawal offline, withdraws for real, sees the screen restart with the points
 * left, and leaves through the back dialog. The other tests check which ad unit a tap loads, and
 * that the ll_loading mask is down whenever no ad is on its way.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solrodor.ad.eyecare.ui.IntegralActivity;
import cn.solrodor.ad.eyecare.ui.WebActivity;
import cn.solrodor.ad.eyecare.ui.WebMoneyActivity;
import cn.solrodor.ad.eyecare.ui.WithdrawalActivity;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The earn-money screen (registered in the manifest, no route leads to it). */
public class WebMoneyTest extends ApiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private List<BaseReq> wechat;

    @Before
    public void setUp() {
        // GDT's state sits in the GDTADManager singleton, which lasts across tests, so it is
        // started for each test here.
        GDTAdSdk.init(app, MyApplication.tencentAppId); // as SplashActivity does at launch
        wechat = recordWechat();
    }

    private static RecyclerView.ViewHolder task(WebMoneyActivity screen, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.task_list);
        // The scroll and the lookup run inside the await loop, because the list fills from an API
        // reply and a row has a view holder only once it is bound; the first non-null holder is
        // returned.
        return await(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position);
        });
    }

    @Test
    public void tasksLoginGatedPagesRewardWithdrawAndBack() throws Exception {
        WebMoneyActivity screen = Robolectric.buildActivity(WebMoneyActivity.class).setup().get();
        TextView first = task(screen, 0).itemView.findViewById(R.id.tv_task_name);
        assertEquals("赚钱福利", first.getText().toString());
        task(screen, 0).itemView.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.ll_integral).performClick();
        // While logged out, the points entry sends a WeChat auth request and starts no activity.
        assertTrue(wechat.get(0) instanceof SendAuth.Req);
        assertNull(shadowOf(screen).getNextStartedActivity());

        PrefUtil.setAccessToken(app, "tok-u1001");
        PrefUtil.setUserId(app, "u1001");
        // A new screen is built after the login, so its start loads this user's score.
        screen = Robolectric.buildActivity(WebMoneyActivity.class).setup().get();
        TextView score = screen.findViewById(R.id.tv_score);
        await(() -> "4880".contentEquals(score.getText()));
        screen.findViewById(R.id.ll_integral).performClick();
        assertEquals(IntegralActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.ll_withdraw).performClick();
        assertEquals(WithdrawalActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        task(screen, 2).itemView.performClick(); // m102: reward video -> mission/finish (+30)
        await(() -> "任务完成".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.btn_reward_withdrawal).performClick();
        Dialog failing = await(() -> ShadowDialog.getLatestDialog());
        LogListsTest.offline(true); // withdraw/create fails with no network: a message that is no JSON
        failing.findViewById(R.id.confirm).performClick();
        await(() -> "申请提现失败".equals(ShadowToast.getTextOfLatestToast()));
        LogListsTest.offline(false);
        screen.findViewById(R.id.btn_reward_withdrawal).performClick();
        // The failed attempt's dialog stays the latest one until a new dialog opens, so this waits
        // for a different dialog.
        Dialog confirm = await(() -> ShadowDialog.getLatestDialog() != failing ? ShadowDialog.getLatestDialog() : null);
        // Traced: 4880 plus the 30 from m102 is 4910. The dialog offers 4900 points for 0.49, and
        // the restarted screen shows the 10 left.
        assertEquals("本次将消耗4900积分\n提现0.49元", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        WebMoneyActivity withdrawn = screen;
        // A successful withdrawal finishes this screen and starts it again; the intent it started
        // is used to build the next screen.
        await(withdrawn::isFinishing);
        assertEquals("提现申请成功!", ShadowToast.getTextOfLatestToast());
        Intent again = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(WebMoneyActivity.class, again).setup().get();
        TextView left = screen.findViewById(R.id.tv_score);
        await(() -> "10".contentEquals(left.getText()));

        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertFalse(screen.isFinishing());
        // Back shows a dialog and keeps the screen open; the dialog's cancel button is what closes
        // the screen.
        leave.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A tapped task loads its own ad unit; an ad that fails to load takes the loading mask down. */
    @Test
    public void taskTapLoadsItsOwnAdAndAFailedAdHidesTheMask() throws Exception {
        TaskTest.login("tok-u1003", "u1003");
        WebMoneyActivity screen = Robolectric.buildActivity(WebMoneyActivity.class).setup().get();
        task(screen, 2).itemView.performClick(); // m102
        task(screen, 3).itemView.performClick(); // m103
        // The screen keeps only the last ad it built: after m102 and then m103, rewardVideoAd
        // holds m103's unit.
        assertEquals("csj-reward-pos-103", ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "rewardVideoAd"), "posId"));

        // Clearing appId leaves the GDT manager unstarted, so m102's GDT ad fails to load.
        ReflectionHelpers.setField(GDTADManager.getInstance(), "appId", null); // GDT not started
        task(screen, 2).itemView.performClick();
        View loading = screen.findViewById(R.id.ll_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        TaskTest.settle();
        // The mask shows at the tap and comes down only after the failed load is reported, hence
        // the checks before and after settle.
        assertEquals(View.GONE, loading.getVisibility());
        // The manager is a singleton shared with every later test, so GDT is started again.
        GDTAdSdk.init(app, MyApplication.tencentAppId); // started again for the tests after this one
    }

    /** A tap that loads no ad (logged out, or a task with no reward ad) leaves no loading mask over the screen. */
    @Test
    public void taskTapWithoutAdLeavesNoLoadingMask() throws Exception {
        WebMoneyActivity screen = Robolectric.buildActivity(WebMoneyActivity.class).setup().get();
        View loading = screen.findViewById(R.id.ll_loading);
        task(screen, 2).itemView.performClick(); // m102, a reward video, while logged out
        assertEquals("请登录后进行领取", ShadowToast.getTextOfLatestToast());
        // The login check comes before any ad load, so the mask never goes up.
        assertEquals(View.GONE, loading.getVisibility());
        task(screen, 1).itemView.performClick(); // m101, a reading task
        assertEquals(View.GONE, loading.getVisibility());
    }
}
