/*
 * Builds SplashActivity under Robolectric in several launch situations and checks what it starts,
 * finishes, toasts and shows in dialogs. The ad slots live in static MyApplication fields, and the
 * splash's advertising list request rewrites them, so defaultSlots puts them back around every
 * test; MainAdsTest reuses it for the same reason. Timed behaviour is driven by idling the main
 * looper, and server-driven results are waited for with await.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.solrodor.ad.eyecare.enums.AdPlatformEnum;
import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.ui.SplashActivity;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's refusals, the first-launch agreement, the ad slots and the splash ad or its delay. */
public class LaunchTest extends ApiTest {

    @Before
    @After
    public void defaultSlotsAndChannel() {
        // This runs after each test so a changed slot does not leak into another test class, and
        // before each test so a test here does not inherit one.
        defaultSlots();
    }

    /** The channel and ad slots MyApplication starts with (tests that change them put them back). */
    static void defaultSlots() {
        MyApplication.channelKey = "official";
        MyApplication.splashPlatform = AdPlatformEnum.CSJ.getType();
        MyApplication.splashAdPosId = "csj-splash-pos-id";
        MyApplication.bottomPlatform = 0;
        MyApplication.bottomAdPosId = "";
    }

    @Test
    public void emulatorIsRefused() {
        // Together, this fingerprint and hardware name make ShadowBuild report an emulator. The
        // splash must then finish with a toast and never reach the agreement dialog.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86_64/emu64x:14/UE1A/11:userdebug/dev-keys");
        ShadowBuild.setHardware("ranchu");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals("当前应用禁止使用模拟器使用", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementLinksShowTheTextsBackKeepsItAndDisagreeClosesTheApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Each pair holds a link's view id and the string resource that its text dialog must show.
        int[][] links = {{R.id.user_info, R.string.user_info}, {R.id.privacy_policy, R.string.privacy_policy}};
        for (int[] link : links) {
            agreement.findViewById(link[0]).performClick();
            Dialog text = ShadowDialog.getLatestDialog();
            assertEquals(splash.getString(link[1]), ((TextView) text.findViewById(R.id.text)).getText().toString());
            text.findViewById(R.id.btn_sure).performClick();
            // Confirming the text dialog closes only that dialog; the agreement underneath stays
            // open.
            assertTrue(!text.isShowing() && agreement.isShowing());
        }
        agreement.onBackPressed(); // the choice stays to be made
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.btn_no_sure).performClick();
        assertTrue(splash.isFinishing());
        // Disagreeing leaves the first-launch flag set and starts no activity.
        assertTrue(PrefUtil.isFirstLaunch(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void advertisingListFillsTheSlotsAndTheGdtSplashLeadsToMain() throws Exception {
        // The beta channel's advertising list should fill a YLH splash slot and a CSJ bottom slot;
        // waiting on the bottom id shows the list has been applied.
        MyApplication.channelKey = "beta";
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> "csj-banner-pos-1".equals(MyApplication.bottomAdPosId));
        assertEquals(AdPlatformEnum.YLH.getType(), MyApplication.splashPlatform);
        assertEquals("gdt-splash-pos-1", MyApplication.splashAdPosId);
        assertEquals(AdPlatformEnum.CSJ.getType(), MyApplication.bottomPlatform);

        // Recording starts before the agree tap so the splash ad's view is caught when it is
        // added.
        List<View> shown = MainAdsTest.added(splash.findViewById(R.id.splash_container));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one view was put into the splash container before MainActivity was started.
        assertEquals(1, shown.size());
    }

    @Test
    public void anAdEndingWhileTheSplashIsAwayOpensMainOnlyWhenItIsBack() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        controller.pause(); // the user left (e.g. through the ad) while the Pangle splash ran to its end
        // Idling runs everything queued, including the ad's end. Because the activity is paused,
        // nothing may be started yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAdTheSplashWaitsItsMinimumThenOpensMain() {
        PrefUtil.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        MyApplication.splashAdPosId = "";
        // First launch is already past, so no agreement dialog appears, and the empty splash slot
        // means no ad, so only the minimum wait applies.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // At 4500 ms nothing was started, and by 5100 ms in total MainActivity was, so the minimum
        // wait falls between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast()); // UMeng's start-up says nothing
    }
}
