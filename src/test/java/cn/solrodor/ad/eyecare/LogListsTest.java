/*
 * Exercises the two paged log screens reached from the mine tab, IntegralActivity's points log and
 * WithdrawalActivity's withdrawal log, both built on RefreshListView. The static helpers turn list
 * rows into strings (rows), fake touch gestures (drag, pullToRefresh, scrollToEnd) and switch the
 * API host between an unreachable address and server (offline). SignInTest and TaskTest supply
 * login and settling. A test that goes offline must call offline(false) before its next network
 * step, since a system property stays set until changed.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.solrodor.ad.eyecare.ui.IntegralActivity;
import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.ui.WithdrawalActivity;
import cn.solrodor.ad.eyecare.widget.RefreshListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The points log and the withdrawal log: first page, pull to refresh, load more, "到底了" at the end. */
public class LogListsTest extends ApiTest {

    /** Opens the log the mine tab's entry starts, for user u1001. */
    static <A extends Activity> A open(int entry, Class<A> type) {
        MainActivity main = SignInTest.mineTab("u1001");
        main.findViewById(entry).performClick();
        // The intent the tap started is handed to buildActivity, so the log activity gets the same
        // extras the app passed.
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Each row's shown texts from the given views, joined by spaces. */
    static List<String> rows(RefreshListView list, int... ids) {
        // getWrappedAdapter skips the header the RefreshListView adds, so only data rows are
        // counted and bound.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh view is made for each row with no convertView to recycle, so each row's
            // texts are bound on their own.
            View row = adapter.getView(i, null, list);
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                TextView text = row.findViewById(id);
                // Hidden fields are left out, which is why a withdrawal without a refusal reason
                // yields three words and not four.
                if (text.getVisibility() == View.VISIBLE) {
                    texts.add(text.getText().toString());
                }
            }
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    /** Pulls the list down past its header and lets go, then waits until the header closes again. */
    static void pullToRefresh(RefreshListView list) throws InterruptedException {
        // A 600 px downward drag passes the header, which then shows the refreshing text at once.
        // The wait ends when the header's height is back to 0.
        drag(list, 0, 600);
        View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        assertEquals("正在刷新...", ((TextView) header).getText().toString());
        await(() -> header.getLayoutParams().height == 0);
    }

    /** Scrolls up to the last row; the list comes to rest there. */
    static void scrollToEnd(RefreshListView list) {
        drag(list, 600, 0);
        // setSelection jumps near the end directly. The explicit SCROLL_STATE_IDLE call then plays
        // the scroll coming to rest there, and the tests rely on that step to get the next page
        // loaded.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Points the app at a loopback port where nothing listens (no network), or back at the stand-in. */
    static void offline(boolean off) {
        // Port 1 on loopback makes requests fail fast; server.baseUrl() restores the reachable
        // API.
        System.setProperty("eyecare.api.host", off ? "http://127.0.0.1:1/api/" : server.baseUrl());
    }

    static void drag(RefreshListView list, float fromY, float toY) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The DOWN event uses fromY and both MOVE and UP use toY, so the gesture is one jump
            // over the full distance at a fixed x of 10.
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    @Test
    public void pointsLogPagesRefreshesAndEnds() throws Exception {
        IntegralActivity log = open(R.id.iv_score, IntegralActivity.class);
        RefreshListView list = log.findViewById(R.id.rl_integral);
        int[] texts = {R.id.tv_integral_type, R.id.tv_integral_score};
        await(() -> list.getAdapter() instanceof HeaderViewListAdapter);
        // The first page holds ten rows, newest first, with the login entry last.
        assertEquals(Arrays.asList("完成任务 +50", "签到 +20", "签到 +10", "提现失败 +2000", "提现 -2000",
                "完成任务 +200", "提现 -1000", "完成任务 +1500", "完成任务 +4000", "登录 +100"), rows(list, texts));

        Request sign = new Request.Builder().url(server.baseUrl() + "sign/user/sign")
                .header("accessToken", "tok-u1001").post(RequestBody.create(new byte[0])).build();
        // Signing in directly through the API adds an entry on the server, which only a refresh
        // can bring into the list.
        new OkHttpClient().newCall(sign).execute().close();
        pullToRefresh(list);
        assertEquals("签到 +30", rows(list, texts).get(0));
        // After the refresh the new 签到 +30 row leads and the page still has ten rows, so the login
        // row has moved off page one.
        assertEquals(10, rows(list, texts).size());

        offline(true); // the refresh and the load-more end; the retry asks for the same page
        pullToRefresh(list);
        scrollToEnd(list);
        TaskTest.settle();
        offline(false);
        scrollToEnd(list);
        // Back online, the load-more fetches page two, whose only row is the login entry pushed
        // off page one: 10 + 1 = 11 rows.
        await(() -> rows(list, texts).size() == 11);
        assertEquals("登录 +100", rows(list, texts).get(10));
        scrollToEnd(list);
        // The page after that is empty, so the list shows the end toast and keeps its eleven rows.
        await(() -> ShadowToast.showedToast("到底了！"));
        assertEquals(11, rows(list, texts).size());
    }

    /** Each log's first page fails (no network): a pull to refresh afterwards fills the list. */
    @Test
    public void refreshAfterAFailedFirstPageFillsEitherLog() throws Exception {
        TaskTest.login("tok-u1001", "u1001");
        offline(true);
        // Both activities ask for their first page while offline, and settle lets those requests
        // fail before the host is restored.
        RefreshListView points = Robolectric.buildActivity(IntegralActivity.class).setup().get().findViewById(R.id.rl_integral);
        RefreshListView withdrawals = Robolectric.buildActivity(WithdrawalActivity.class).setup().get().findViewById(R.id.listview);
        TaskTest.settle();
        offline(false);
        // These are bare drags without pullToRefresh's header check, because both lists refresh
        // together and are settled once.
        drag(points, 0, 600);
        drag(withdrawals, 0, 600);
        TaskTest.settle();
        assertEquals(10, rows(points, R.id.tv_integral_score).size());
        // Ten points rows and both withdrawal rows show that the refresh filled what the failed
        // first page could not.
        assertEquals(2, rows(withdrawals, R.id.tv_withdrawal_status).size());
    }

    @Test
    public void withdrawalLogShowsStatusesRefreshesAndEnds() throws Exception {
        WithdrawalActivity log = open(R.id.iv_money, WithdrawalActivity.class);
        RefreshListView list = log.findViewById(R.id.listview);
        int[] texts = {R.id.tv_withdrawal_amount, R.id.tv_withdrawal_score, R.id.tv_withdrawal_status, R.id.tv_withdrawal_reason};
        // The 2000-point withdrawal shows 0.20元 and the 1000-point one 0.10元; only the refused one
        // has a reason.
        List<String> expected = Arrays.asList("提现0.20元 消耗2000积分 已拒绝 支付宝账号未实名认证", "提现0.10元 消耗1000积分 已提现");
        await(() -> list.getAdapter() instanceof HeaderViewListAdapter);
        assertEquals(expected, rows(list, texts));

        pullToRefresh(list);
        scrollToEnd(list);
        // Both withdrawals fit on the first page, so loading more after the refresh ends at once
        // with the end toast and the rows unchanged.
        await(() -> ShadowToast.showedToast("到底了！"));
        assertEquals(expected, rows(list, texts));
    }
}
