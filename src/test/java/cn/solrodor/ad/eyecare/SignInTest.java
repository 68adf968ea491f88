/*
 * Opens the mine tab for a test user and reads the sign-in card: the streak and tip texts by view
 * id, and the seven grid cells as a list of texts. mineTab writes the token and user id before the
 * activity is built, because the sign data loads when the tab opens. One test signs the seventh
 * day, which goes through a GDT reward ad and wraps the week. The other signs a day without an ad
 * and then sees the same button switch to the task tab.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's sign-in grid from sign/user/list and its button. */
public class SignInTest extends ApiTest {

    static MainActivity mineTab(String user) {
        Application app = RuntimeEnvironment.getApplication();
        // The token is derived from the user id, so u1002 logs in as tok-u1002.
        PrefUtil.setAccessToken(app, "tok-" + user);
        PrefUtil.setUserId(app, user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        return main;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static List<String> days(MainActivity main) {
        GridView grid = main.findViewById(R.id.gv_sign);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates each cell fresh from the adapter, so the
            // texts are read without waiting for the grid to lay out its children.
            TextView day = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_sign_day);
            days.add(day.getText().toString());
        }
        return days;
    }

    /** u1002 signed 6 days running: day 7 signs after its GDT reward ad and the week wraps to day 1. */
    @Test
    public void seventhDaySignsAfterRewardAdAndWrapsToDayOne() throws Exception {
        // The day 7 sign goes through a GDT reward ad, so GDT must be started first; the
        // single-toast check at the end shows no ad error toast came before the success.
        GDTAdSdk.init(RuntimeEnvironment.getApplication(), MyApplication.tencentAppId); // as SplashActivity does
        MainActivity main = mineTab("u1002");
        await(() -> text(main, R.id.tv_sign_streak).equals("已连续签到6天"));
        assertEquals("今日签到可得100积分", text(main, R.id.tv_sign_tip));
        assertEquals(Arrays.asList("已签到", "已签到", "已签到", "已签到", "已签到", "已签到", "第7天"), days(main));

        main.findViewById(R.id.btn_task_link).performClick();
        // Traced: a streak of 6 plus the signed day 7 gives 7, and every cell reads signed. The
        // tip moves from today's 100 to tomorrow's 10, the day 1 amount after the wrap.
        await(() -> text(main, R.id.tv_sign_streak).equals("已连续签到7天"));
        assertEquals("明日签到可得10积分", text(main, R.id.tv_sign_tip));
        assertEquals(Collections.nCopies(7, "已签到"), days(main));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount()); // no ad error toast before it
    }

    /** u1001 (day 3 has no ad) signs straight; once signed the button opens the task tab. */
    @Test
    public void dayWithoutAdSignsStraightThenButtonOpensTaskTab() throws Exception {
        MainActivity main = mineTab("u1001");
        await(() -> text(main, R.id.tv_sign_streak).equals("已连续签到2天"));
        assertEquals("今日签到可得30积分", text(main, R.id.tv_sign_tip));
        assertEquals(Arrays.asList("已签到", "已签到", "第3天", "第4天", "第5天", "第6天", "第7天"), days(main));

        main.findViewById(R.id.btn_task_link).performClick();
        await(() -> text(main, R.id.tv_sign_streak).equals("已连续签到3天"));
        assertEquals("明日签到可得40积分", text(main, R.id.tv_sign_tip));
        assertEquals("完成任务得积分", text(main, R.id.btn_task_link));
        // Once the day is signed, the button no longer signs: its second click switches tabs,
        // showing task_layout and hiding mine_layout.
        main.findViewById(R.id.btn_task_link).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.task_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_layout).getVisibility());
    }
}
