/*
 * Checks MainActivity's ad areas under the slot values that the advertising list leaves in static
 * MyApplication fields; @Before and @After reset them through LaunchTest.defaultSlots. The
 * channelKey picks the ad set: official gets the app's own image ads, while beta and review go
 * through SplashActivity to fill SDK bottom slots. added records the views an SDK puts into a
 * container. backFromTheBackground reports another app's task on top, so the return counts as
 * coming back from the background.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.solrodor.ad.eyecare.enums.AdPlatformEnum;
import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.ui.SplashActivity;
import cn.solrodor.ad.eyecare.ui.WebActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** advertising/list's bottom and float ads on MainActivity, their taps, and the full-screen ad back from the background. */
public class MainAdsTest extends ApiTest {

    @Before
    @After
    public void defaultSlots() {
        LaunchTest.defaultSlots();
    }

    @Test
    public void customBottomAndFloatAdsOpenTheirPages() throws Exception {
        MyApplication.channelKey = "official";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int ad : new int[] {R.id.iv_bottom_ad, R.id.iv_float_ad}) {
            View image = main.findViewById(ad);
            await(() -> image.getVisibility() == View.VISIBLE);
            image.performClick();
            // Each tap's intent is read and consumed right away, so the second ad is not checked
            // against the first ad's intent.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            // For example, a base URL ending in /api/ gives a page URL ending in
            // /files/promo.html.
            assertEquals(server.baseUrl().replace("/api/", "/files/promo.html"), page.getStringExtra("url"));
        }
    }

    @Test
    public void pangleAndGdtBottomAdsFillTheContainer() throws Exception {
        String[][] channels = {{"beta", "csj-banner-pos-1"}, {"review", "gdt-banner-pos-1"}};
        for (String[] channel : channels) {
            MyApplication.channelKey = channel[0];
            // Only the splash makes the advertising list request, so it is built first; the static
            // slots it sets carry over to the MainActivity built next.
            Robolectric.buildActivity(SplashActivity.class).setup(); // its advertising/list sets the bottom slot
            await(() -> channel[1].equals(MyApplication.bottomAdPosId));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup container = main.findViewById(R.id.posContainer);
            await(() -> container.getChildCount() == 1 && container.getVisibility() == View.VISIBLE);
            // With an SDK banner in the container, the app's own bottom image stays hidden.
            assertEquals(View.GONE, main.findViewById(R.id.iv_bottom_ad).getVisibility());
        }
    }

    /** The views an ad puts into the container from now on (it may take them out again). */
    static List<View> added(ViewGroup container) {
        List<View> added = new ArrayList<>();
        // A ViewGroup holds one hierarchy listener, so this replaces any listener the app set on
        // the container. Removals are ignored, so a view still counts after the ad takes it out.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return added;
    }

    /** The app goes to the background (another app's task on top) and comes back. */
    private static void backFromTheBackground(ActivityController<MainActivity> controller) throws Exception {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.android.launcher", "Launcher");
        // The stop and restart then happen while the shadow ActivityManager reports a launcher
        // activity as the top task.
        shadowOf(controller.get().getSystemService(ActivityManager.class)).setTasks(List.of(top));
        controller.pause().stop().restart().resume();
        // The condition holds at once, so this only passes through await before the caller checks
        // anything.
        await(() -> true);
    }

    @Test
    public void fullScreenAdOnlyWhenBackFromTheBackground() throws Exception {
        MyApplication.splashPlatform = AdPlatformEnum.CSJ.getType();
        MyApplication.splashAdPosId = "csj-splash-pos-1";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup splash = controller.get().findViewById(R.id.splash_container);
        List<View> shown = added(splash);
        controller.pause().resume(); // a dialog over the app, not the background
        await(() -> true);
        // With no other task reported, the pause and resume must not show the full-screen ad.
        assertTrue(shown.isEmpty());

        backFromTheBackground(controller);
        // One ad view was added and the container is hidden again, so the ad both showed and
        // ended.
        await(() -> shown.size() == 1 && splash.getVisibility() == View.GONE);
    }

    @Test
    public void withNoFullScreenAdItsCoverGoesAndTheTaskEntryStaysAsConfigured() throws Exception {
        MyApplication.channelKey = "review"; // MISSION_ON 0: no task entry
        MyApplication.missionOn = 0;
        MyApplication.splashAdPosId = ""; // the slot has no ad
        // Both platforms get the same empty slot, and each must leave the cover hidden after the
        // return.
        for (int platform : new int[] {AdPlatformEnum.YLH.getType(), AdPlatformEnum.CSJ.getType()}) {
            MyApplication.splashPlatform = platform;
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            backFromTheBackground(controller);
            assertEquals(View.GONE, controller.get().findViewById(R.id.splash_container).getVisibility());
            // ad_layout stays hidden because missionOn is 0 here.
            assertEquals(View.GONE, controller.get().findViewById(R.id.ad_layout).getVisibility());
        }
    }
}
