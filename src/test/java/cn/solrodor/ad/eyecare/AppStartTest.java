/*
 * Starts the app the way a launcher does, with the launcher activity from the manifest's launch
 * intent. It accepts the agreement dialog and follows the splash activity's start of MainActivity.
 * Then it opens the task tab and waits for the missions to load from the local API server. The
 * printed line reports the path taken and the mission count.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.solrodor.ad.eyecare.ui.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host starts the manifest's launcher activity with MyApplication; the first-launch
 * agreement is accepted, the splash ad runs and MainActivity is reached; its task tab lists the
 * API stand-in's missions. README's start command runs this test.
 */
public class AppStartTest extends ApiTest {

    @Test
    public void launcherReachesMainActivityWithTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The launcher is read from the manifest and not named in the test, so a change of
        // launcher activity is still covered.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the launch intent gives the activity the same intent a launcher would
        // send.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // The agreement dialog is expected on first launch and must be the latest dialog before
        // anything else opens.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.btn_agree).performClick();
        // The splash starts MainActivity only after its ad step, which runs asynchronously, so the
        // test waits for the start.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the splash started, so any extras it set reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.task).performClick();
        RecyclerView tasks = main.findViewById(R.id.task_recycler);
        // The adapter can be missing or empty until the missions response arrives on the main
        // looper.
        await(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
        System.out.println("Reached screen: " + main.getClass().getSimpleName()
                + " (from " + launcher.getSimpleName() + "), task tab lists "
                + tasks.getAdapter().getItemCount() + " missions from " + server.baseUrl());
    }
}
