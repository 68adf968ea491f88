package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import cn.solrodor.ad.eyecare.ui.MainActivity;
import java.util.function.Supplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J1: the host starts the manifest's launcher activity with MyApplication; the first-launch
 * agreement is accepted, the splash ad runs and MainActivity is reached; its task tab lists the
 * API stand-in's missions. README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static ApiServer server;

    @BeforeClass
    public static void startApi() {
        server = ApiServer.start(0);
        System.setProperty("eyecare.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopApi() {
        server.stop();
    }

    /** Idles the main looper until the value is there (network replies arrive on it). */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void launcherReachesMainActivityWithTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.btn_agree).performClick();
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.task).performClick();
        RecyclerView tasks = main.findViewById(R.id.task_recycler);
        await(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
        System.out.println("Reached screen: " + main.getClass().getSimpleName()
                + " (from " + launcher.getSimpleName() + "), task tab lists "
                + tasks.getAdapter().getItemCount() + " missions from " + server.baseUrl());
    }
}
