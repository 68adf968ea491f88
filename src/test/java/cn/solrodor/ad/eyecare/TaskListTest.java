/*
 * Checks what each row of the task tab starts, by reading the extras of the intent that
 * TaskTest.tap returns. Reading tasks open TaskWebActivity with their timing and reward, and
 * reward-ad tasks carry their ad platform and unit. The download task opens DownloadActivity, and
 * the task wall opens WebActivity on a URL built from the device and user ids. The game wall shows
 * a dialog instead of an activity. The second test shows that a finished task drops out of the
 * list and that a logged-out tap only toasts.
 */
package cn.solrodor.ad.eyecare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import cn.solrodor.ad.eyecare.ui.DownloadActivity;
import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.ui.TaskWebActivity;
import cn.solrodor.ad.eyecare.ui.WebActivity;
import java.util.stream.Stream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The task tab lists mission/list; a tap opens what the task's type and platform name. */
public class TaskListTest extends TaskTest {

    @Test
    public void eachTaskOpensWhatItsTypeAndPlatformName() throws Exception {
        // ANDROID_ID is written first because the task wall URL takes the device id from it;
        // android-id-7 turns up as its imei parameter.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-7");
        login("tok-u1002", "u1002");
        MainActivity main = taskTab();
        // Files are served beside the API, at the same base URL with /api/ swapped for /files/.
        String files = server.baseUrl().replace("/api/", "/files/");

        Intent read = tap(main, 0);
        assertEquals(TaskWebActivity.class.getName(), read.getComponent().getClassName());
        // uniqueId joins the task id and the user id with a dot, as in m101.u1002.
        assertEquals("1 " + files + "news.html 10 3 50 m101.u1002 m101", extras(read, "type", "url", "time", "number", "integral", "uniqueId", "taskId"));
        assertEquals("2 2 gdt-reward-pos-102 m102.u1002", extras(tap(main, 1), "type", "adPlatform", "posId", "uniqueId"));
        assertEquals("2 4 csj-reward-pos-103 m103.u1002", extras(tap(main, 2), "type", "adPlatform", "posId", "uniqueId"));
        Intent download = tap(main, 3);
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("读书助手 com.example.bookreader " + files + "bookreader.apk 30 200 m104.u1002",
                extras(download, "appName", "packageName", "fileUrl", "openTime", "integral", "uniqueId"));

        Intent wall = tap(main, 4); // task wall: AdManager's H5 page in WebActivity
        assertEquals(WebActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("http://yyzh5.midongtech.com/#/?cid=md-app-id&imei=android-id-7&cuid=u1002", wall.getStringExtra("url"));
        assertNull(tap(main, 5)); // game wall: TJSDK shows its wall
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // voice ad: a double tap shows twice on one loaded ad; the second show's 8009 loads again
        RecyclerView tasks = main.findViewById(R.id.task_recycler);
        tasks.scrollToPosition(6);
        shadowOf(getMainLooper()).idle();
        // Two clicks on the same bound row with no settle between them, so the second show starts
        // while the first ad is still the loaded one.
        tasks.findViewHolderForAdapterPosition(6).itemView.performClick();
        tasks.findViewHolderForAdapterPosition(6).itemView.performClick();
        settle();
        // Counted by log tag and message text: three load logs ending in voice-resource-107, and
        // two reward verifications, one per show.
        assertEquals(3, ShadowLog.getLogsForTag("===loadVoice====").stream().filter(l -> l.msg.endsWith("voice-resource-107")).count());
        assertEquals(2, ShadowLog.getLogsForTag("=======").stream().filter(l -> l.msg.startsWith("===onRewardVerify")).count());
    }

    @Test
    public void listHidesFinishedTasksAndAsksLoggedOutUsersToLogIn() throws Exception {
        MainActivity loggedOut = taskTab();
        assertNull(tap(loggedOut, 0));
        assertEquals("请登录后进行领取", ShadowToast.getTextOfLatestToast());

        login("tok-u1001", "u1001"); // 小明 has done m104 (1 of 1)
        MainActivity main = taskTab();
        // u1001 gets six rows against u1002's seven, because the finished m104 is left out; row 3
        // is therefore the task wall, which opens WebActivity.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.task_recycler)).getAdapter().getItemCount());
        assertEquals(WebActivity.class.getName(), tap(main, 3).getComponent().getClassName());
    }

    private static String extras(Intent intent, String... keys) {
        // String.valueOf turns a missing extra into the text null, so an absent key shows up in
        // the joined string instead of throwing.
        return String.join(" ", Stream.of(keys).map(k -> String.valueOf(intent.getExtras().get(k))).toArray(String[]::new));
    }
}
