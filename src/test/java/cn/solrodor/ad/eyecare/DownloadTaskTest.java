/*
 * Plays the download task end to end in DownloadActivity for users of the local API server. It
 * downloads the APK, hands it to the installer, and installs the package through
 * ShadowPackageManager. It then opens the app and reports foreground time through
 * UsageStatsManager before checking the reward or reminder dialog. The activity controller is
 * paused and stopped when the user leaves, and restarted and resumed when they come back; those
 * transitions are where the activity checks the installed package and the usage stats. Other tests
 * cover a download after an update download, a failed download and the limit on all-files access
 * requests.
 */
package cn.solrodor.ad.eyecare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.solrodor.ad.eyecare.ui.DownloadActivity;
import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.util.ApkDownloader;
import cn.solrodor.ad.eyecare.util.PrefUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import java.time.Duration;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The download task in DownloadActivity; the test plays the installer's and the system's part. */
public class DownloadTaskTest extends TaskTest {
    /**
     * The package the task's APK installs, and the one the usage stats report.
     */
    private static final String PACKAGE = "com.example.bookreader";
    private static final ComponentName LAUNCHER = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One UsageStats per test, so each useApp call updates the same record.
     */
    private final UsageStats usage = new UsageStats();
    private ActivityController<DownloadActivity> task;
    private Button action;

    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("sdcard"); // the device has shared storage
        // Grants storage and phone-state permissions up front so no runtime permission prompt
        // stops the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens m104 from the user's task tab and downloads its APK. */
    private void download(String token, String userId) throws Exception {
        login(token, userId);
        task = Robolectric.buildActivity(DownloadActivity.class, tap(taskTab(), 3)).setup();
        action = task.get().findViewById(R.id.bt_try);
        assertEquals("去下载", action.getText().toString());
        action.performClick();
        // The button is hidden during the download and shows again when the download ends.
        await(() -> action.getVisibility() == View.VISIBLE);
    }

    /** The installer's part: the app is there with a launcher activity; then back to the task. */
    private void install() {
        // Stopping and restarting around the install stands for leaving to the installer and
        // coming back.
        task.pause().stop();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        packages.installPackage(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity with a MAIN/LAUNCHER filter is what lets the task open the app once
        // it is installed.
        packages.addActivityIfNotPresent(LAUNCHER);
        packages.addIntentFilterForActivity(LAUNCHER, filter);
        task.restart().resume();
    }

    /** Taps 打开应用 and leaves for the app, whose activity the usage stats show in this state. */
    private void useApp(int event) {
        assertEquals("打开应用", action.getText().toString());
        action.performClick();
        // Tapping must start the package's own launcher activity.
        assertEquals(LAUNCHER, shadowOf(task.get()).getNextStartedActivity().getComponent());
        task.pause().stop();
        usage.mPackageName = PACKAGE;
        // The event type decides whether the time counts: ACTIVITY_RESUMED marks the app as in the
        // foreground, ACTIVITY_STOPPED as not.
        usage.update(LAUNCHER.getClassName(), System.currentTimeMillis(), event, 1);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY, usage);
    }

    @Test
    public void downloadInstallOpenUseAndFinish() throws Exception {
        download("tok-u1002", "u1002");
        // Points before the reward, so the check below can look for a rise of exactly 200.
        int before = total("tok-u1002");
        assertEquals("100%", ((TextView) task.get().findViewById(R.id.tv_progress)).getText().toString());
        // At 100% the progress bar is hidden and only the percentage text stays.
        assertEquals(View.GONE, task.get().findViewById(R.id.sb_progress).getVisibility());
        assertEquals("去安装", action.getText().toString());
        action.performClick();
        Intent installer = shadowOf(task.get()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK is shared through the app's file provider, not as a file path.
        assertEquals("cn.solrodor.ad.eyecare.tbsfileprovider", installer.getData().getAuthority());
        try (Cursor apk = app.getContentResolver().query(installer.getData(), null, null, null, null)) {
            apk.moveToFirst();
            // Column 0 is the display name and column 1 is the size, which must equal the bytes
            // the server sends for the file.
            assertEquals("读书助手.apk " + served("bookreader.apk"), apk.getString(0) + " " + apk.getLong(1));
        }
        install();
        useApp(UsageEvents.Event.ACTIVITY_RESUMED);
        login("tok-u1001-expired", "u1002"); // and the login expires meanwhile
        // 30 seconds in the foreground meets the requirement: after only 10 seconds the other test
        // is told 20 seconds remain.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals("", PrefUtil.getAccessToken(app)); // 60000: logged out, WeChat asked
        wechatAnswers("wx-code-1002");
        // The completion toast is expected only after WeChat answers with a new code.
        assertEquals("本次下载任务已完成", ShadowToast.getTextOfLatestToast());

        task.restart().resume();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你完成这次下载任务\n获取200积分", ((TextView) reward.findViewById(R.id.tv_reward)).getText().toString());
        // The total is read with the new token, because the expired one was cleared.
        assertEquals(before + 200, total(PrefUtil.getAccessToken(app)));
        reward.findViewById(R.id.bt_submit).performClick();
        // Tapping the reward dialog's button closes the task screen.
        assertTrue(task.get().isFinishing());
    }

    @Test
    public void onlySecondsInTheForegroundCountAndAnEarlyReturnReminds() throws Exception {
        download("tok-u1003", "u1003");
        install();
        // Time with the app stopped doesn't count, so 10 seconds later the return brings no
        // reminder dialog.
        useApp(UsageEvents.Event.ACTIVITY_STOPPED);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        task.restart().resume();
        assertEquals(null, ShadowDialog.getLatestDialog());

        useApp(UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        task.restart().resume();
        Dialog remind = ShadowDialog.getLatestDialog();
        // 10 foreground seconds out of 30 leave 20, which the reminder states.
        assertEquals("您还需使用该应用20秒完成本次任务\n获取200积分", ((TextView) remind.findViewById(R.id.tv_reward)).getText().toString());
        remind.findViewById(R.id.bt_submit).performClick(); // 继续使用
        assertEquals(LAUNCHER, shadowOf(task.get()).getNextStartedActivity().getComponent());
    }

    @Test
    public void aDownloadAfterAnUpdateDownloadStillShowsItsProgress() throws Exception {
        MyApplication.channelKey = "beta"; // a newer version: MainActivity offers the update
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            Button update = ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm);
            update.performClick();
            // Waits until the update download finishes, so the task download runs after it on the
            // same downloader.
            await(() -> "下载中100%".contentEquals(update.getText()));
        } finally {
            // Restores the channel even if the update part fails, so later tests get no update
            // dialog.
            MyApplication.channelKey = "official";
        }
        download("tok-u1003", "u1003");
        // The task screen must still get its own progress even though the update download came
        // first.
        assertEquals("100%", ((TextView) task.get().findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void aFailedDownloadCanBeStartedAgain() throws Exception {
        ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null); // no update download's handler
        login("tok-u1003", "u1003");
        // Replaces the task's fileUrl with a file the server refuses.
        Intent open = tap(taskTab(), 3).putExtra("fileUrl", server.baseUrl().replace("api/", "files/") + "gone.apk");
        task = Robolectric.buildActivity(DownloadActivity.class, open).setup();
        action = task.get().findViewById(R.id.bt_try);
        action.performClick();
        await(() -> action.getVisibility() == View.VISIBLE);
        // After a failure the progress area is hidden and the button offers the download again.
        assertEquals(View.GONE, task.get().findViewById(R.id.layout_progress).getVisibility());
        assertEquals("去下载", action.getText().toString());
    }

    @Test
    public void declinedAllFilesAccessIsAskedForOnceMoreOnly() throws Exception {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        login("tok-u1003", "u1003");
        Activity screen = Robolectric.buildActivity(DownloadActivity.class, tap(taskTab(), 3)).setup().get();
        // Two cancels in a row; the check below proves there is no third request.
        for (int asked = 0; asked < 2; asked++) {
            shadowOf(screen).receiveResult(AboutUpdateTest.allFilesAccess(screen), Activity.RESULT_CANCELED, null);
        }
        assertNull(AboutUpdateTest.allFilesAccess(screen));
    }

    /**
     * Downloads the file directly and returns its length in bytes, which the file provider's size
     * must match.
     */
    private static long served(String file) throws Exception {
        Request get = new Request.Builder().url(server.baseUrl().replace("api/", "files/") + file).build();
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(get).execute()) {
            return response.body().bytes().length;
        }
    }
}
