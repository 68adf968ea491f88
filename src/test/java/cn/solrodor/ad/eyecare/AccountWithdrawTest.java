/*
 * Exercises the mine tab for users served by the local API server: the account figures shown,
 * logging out behind a confirmation, and withdrawing points. A withdrawal passes through a
 * ConfirmDialog and the Alipay authorization. Because no Alipay app is present, the authorization
 * result is pushed into MainActivity's private handler by reflection. Another dialog then shows
 * the account before the points are taken. AuthResult's parsing of the result string is checked
 * directly.
 */
package cn.solrodor.ad.eyecare;

import static cn.solrodor.ad.eyecare.SignInTest.mineTab;
import static cn.solrodor.ad.eyecare.SignInTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.solrodor.ad.eyecare.alipay.AuthResult;
import cn.solrodor.ad.eyecare.d.ConfirmDialog;
import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account on the mine tab and the withdrawal through Alipay's auth. */
public class AccountWithdrawTest extends ApiTest {

    /**
     * Builds a map in the same shape as Alipay's auth result: a status, the key=value result
     * string and an empty memo.
     */
    static Map<String, String> alipayResult(String status, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        map.put("memo", "");
        return map;
    }

    @Test
    public void mineTabShowsTheUserAndLogsOutAfterConfirming() throws Exception {
        MainActivity main = mineTab("u1003");
        await(() -> text(main, R.id.tv_nickname).equals("小刚"));
        assertEquals("110", text(main, R.id.tv_score));
        // 110 points are expected to show as about 0.01 yuan, consistent with the 4800 points to
        // 0.48 yuan in the withdrawal test.
        assertEquals("当前积分 ≈ 0.01元", text(main, R.id.tv_money));
        assertEquals("10", text(main, R.id.tv_today_integral));
        // While logged in, the login button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.btn_login).getVisibility());

        main.findViewById(R.id.btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前登录？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // Cancel must leave the login in place; only the second confirmation logs out.
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(PrefUtil.isLogin(main));
        main.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertFalse(PrefUtil.isLogin(main));
        // Logging out brings back the login button, hides the nickname and resets the score to 0.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_nickname).getVisibility());
        assertEquals("0", text(main, R.id.tv_score));
    }

    @Test
    public void withdrawAuthorisesWithAlipayAndTakesTheScore() throws Exception {
        MainActivity main = mineTab("u1001");
        // Waits for the loaded score so the withdrawal works from 4880 and not from an empty
        // value.
        await(() -> text(main, R.id.tv_score).equals("4880"));
        main.findViewById(R.id.bt_withdrawal).performClick();
        // Waits for a ConfirmDialog specifically, because the latest dialog may be of another type
        // or missing.
        Dialog confirm = await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? ShadowDialog.getLatestDialog() : null);
        // 4800 of the 4880 points are to be spent, which leaves 80, as checked below.
        assertEquals("本次将消耗4800积分\n提现0.48元", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();

        // Alipay's part: the real SDK, with no Alipay app here, answers 4000 (failed); the user's consent
        // then reaches the app as authV2's result map would, on its handler as MSG_AUTH (2)
        await(() -> ShadowToast.showedToast("授权登录失败"));
        // messageHandler is private, so reflection is the only way to post the auth result to it.
        Field handler = MainActivity.class.getDeclaredField("messageHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(main)).obtainMessage(2, alipayResult("9000",
                "success=true&result_code=200&auth_code=alipay-auth-1001&user_id=2088000000001001")).sendToTarget();
        // The account dialog is an AlertDialog, which tells it apart from the earlier
        // ConfirmDialog.
        Dialog account = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals("小明的支付宝", ((TextView) account.findViewById(R.id.tv_nickname)).getText().toString());
        account.findViewById(R.id.btn_confirm).performClick();
        await(() -> text(main, R.id.tv_score).equals("80"));
        assertTrue(ShadowToast.showedToast("提现申请成功!"));
    }

    @Test
    public void belowTheMinimumSaysNotEnoughPoints() throws Exception {
        MainActivity main = mineTab("u1002");
        main.findViewById(R.id.bt_withdrawal).performClick();
        await(() -> ShadowToast.showedToast("当前积分不足提现！"));
        // Not enough points must stop the flow before any dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Quoted values in Alipay's result string come unquoted. */
    @Test
    public void authResultStripsQuotes() {
        // The values here are wrapped in double quotes, and the getters must return them without
        // the quotes.
        AuthResult result = new AuthResult(alipayResult("9000",
                "success=\"true\"&result_code=\"200\"&auth_code=\"alipay-auth-1002\"&user_id=\"2088000000001002\""), true);
        assertEquals("200", result.getResultCode());
        assertEquals("alipay-auth-1002", result.getAuthCode());
        assertEquals("2088000000001002", result.getUserId());
    }
}
