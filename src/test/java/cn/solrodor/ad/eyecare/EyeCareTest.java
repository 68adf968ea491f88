/*
 * Drives MainActivity under Robolectric and checks the effects in what the platform records:
 * filter windows in the shadow WindowManager, started activities and the system brightness
 * setting. Each test builds its own activity, but the filter state sits in static MyApplication
 * fields, so the @Before method resets it first.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import cn.solrodor.ad.eyecare.ui.MainActivity;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The home tab's switch, levels and darkness bar drive the screen filter overlay; the brightness bar the system brightness. */
public class EyeCareTest extends ApiTest {

    @Before
    public void eyeCareOff() {
        // Without this reset, a filter left on by an earlier test would turn the first switch
        // click into switching it off.
        MyApplication.eyeCareEnabled = false;
        MyApplication.eyeCareLevel = 1;
    }

    /** The filter windows: overlays added through the WindowManager. */
    private static List<View> overlays() {
        Object windowManager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Keeps only the TYPE_APPLICATION_OVERLAY windows among all views the shadow window
        // manager has recorded, so other windows are not counted; an empty list means no filter is
        // shown.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().stream()
                .filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type
                        == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                .collect(Collectors.toList());
    }

    @Test
    public void switchLevelsAndDarknessDriveTheOverlay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cb_eye_care).performClick();
        // The same overlay view is reused for every later check, so its background and alpha show
        // each change in place.
        assertEquals(1, overlays().size());
        View filter = overlays().get(0);

        // level n: its own colour and darkness (the bar follows the level)
        int[] levels = {R.id.rb_eye_care1, R.id.rb_eye_care2, R.id.rb_eye_care3, R.id.rb_eye_care4, R.id.rb_eye_care5};
        Set<Integer> colours = new HashSet<>();
        Set<Float> darkness = new HashSet<>();
        // Sets collapse equal values, so five entries after five levels prove that no two levels
        // share a colour or a darkness.
        for (int level : levels) {
            main.findViewById(level).performClick();
            colours.add(((ColorDrawable) filter.getBackground()).getColor());
            darkness.add(filter.getAlpha());
        }
        assertEquals(5, colours.size());
        assertEquals(5, darkness.size());

        ((SeekBar) main.findViewById(R.id.sb_filter)).setProgress(60);
        // Progress 60 taken as a share of 100 and scaled to 255 gives 60 × 255 / 100 = 153 as the
        // alpha.
        assertEquals(153 / 255f, filter.getAlpha(), 0.001f);

        main.findViewById(R.id.cb_eye_care).performClick();
        assertEquals(0, overlays().size());
    }

    @Test
    public void brightnessBarAsksForTheSettingThenWritesIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeekBar bar = main.findViewById(R.id.sb_brightness);

        // With OP_WRITE_SETTINGS in MODE_ERRORED the app may not write system settings, so moving
        // the bar has to start the write-settings screen instead.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        bar.setProgress(40);
        // getNextStartedActivity consumes the intent it returns, so the later assertNull sees only
        // what the second bar change starts.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());

        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        bar.setProgress(60);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The same scaling applies as for the filter: 60 becomes 153. The default of -1 would show
        // that the value was never written.
        assertEquals(153, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }
}
