/*
 * Drives AboutActivity and MainActivity under Robolectric against the local API server. The tests
 * check the version label, the two policy dialogs and the update check on each channel. They also
 * check the update download's progress and failure text on its button, the downloader's recovery
 * after a refused file, and how often all-files access is asked for. MyApplication.channelKey
 * decides whether an update is offered: "official" gets none and "beta" gets one. An install shows
 * up as an ACTION_VIEW activity start, and all waiting goes through ApiTest.await.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import cn.solrodor.ad.eyecare.ui.AboutActivity;
import cn.solrodor.ad.eyecare.ui.MainActivity;
import cn.solrodor.ad.eyecare.util.ApkDownloader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** About (version, policies, update check) and the update on MainActivity's start. */
public class AboutUpdateTest extends ApiTest {

    /**
     * Runs both before and after each test, so neither the downloader instance nor the beta
     * channel leaks into the next test or into another test class.
     */
    @Before
    @After
    public void freshDownloader() {
        // the downloader is a singleton holding the first caller's activity; each test has its own
        ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null);
        // Under "official" the update check finds nothing newer, which keeps the update dialog out
        // of tests that don't ask for it.
        MyApplication.channelKey = "official";
    }

    /**
     * getNextStartedActivity takes each start off the queue, so any starts that aren't ACTION_VIEW
     * are thrown away while this waits.
     */
    private static Intent awaitInstall(Activity activity) throws InterruptedException {
        return await(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : null;
        });
    }

    @Test
    public void aboutShowsVersionPoliciesAndChecksForUpdates() throws Exception {
        MyApplication.channelKey = "official";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        // Each pair is the view to tap and the string resource its dialog must show. The dialog's
        // button must close it again.
        int[][] policies = {{R.id.user_privacy, R.string.tips_privacy}, {R.id.service_agreement, R.string.tips_agreenment}};
        for (int[] policy : policies) {
            about.findViewById(policy[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(about.getString(policy[1]), ((TextView) dialog.findViewById(R.id.textGroup)).getText().toString());
            dialog.findViewById(R.id.contact_code_button).performClick();
            assertFalse(dialog.isShowing());
        }

        about.findViewById(R.id.update_layout).performClick();
        // await returns once the supplier gives true. A false keeps it polling until it times out.
        await(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        // With the beta channel, the same tap is expected to produce an update dialog that names
        // version 1.1.0.
        MyApplication.channelKey = "beta";
        about.findViewById(R.id.update_layout).performClick();
        // Waits for a dialog that has btn_confirm, because the latest dialog can still be one of
        // the closed policy dialogs.
        Dialog update = await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null ? ShadowDialog.getLatestDialog() : null);
        assertTrue(((TextView) update.findViewById(R.id.message)).getText().toString().contains("1.1.0"));
        update.findViewById(R.id.btn_confirm).performClick();
        Intent install = awaitInstall(about);
        // The ACTION_VIEW start carries the APK MIME type, which hands the file to the package
        // installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void updateOnStartShowsTheDownloadProgressOnItsButton() throws Exception {
        MyApplication.channelKey = "beta";
        ShadowEnvironment.addExternalDir("sdcard"); // the device's storage (the button asks for its access)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the beta channel, MainActivity is expected to offer the update by itself when it
        // starts, with no tap needed.
        Dialog update = await(() -> ShadowDialog.getLatestDialog());
        Button download = update.findViewById(R.id.btn_confirm);
        download.performClick();
        // The button's own text shows the progress, and contentEquals compares it with the
        // CharSequence that getText returns.
        await(() -> "下载中100%".contentEquals(download.getText()));
        // The button stays disabled while the download finishes, so a second tap cannot start it
        // again.
        assertFalse(download.isClickable());
        awaitInstall(main);
    }

    @Test
    public void aFailedUpdateDownloadSaysSoAndCanBeTappedAgain() throws Exception {
        MyApplication.channelKey = "beta";
        ShadowEnvironment.addExternalDir("sdcard");
        Robolectric.buildActivity(MainActivity.class).setup();
        Button download = await(() -> ShadowDialog.getLatestDialog()).findViewById(R.id.btn_confirm);
        server.stop(); // the network is gone
        try {
            // With the server gone, the button must show the failure text and become clickable
            // again for a retry.
            download.performClick();
            await(() -> "下载失败，请重试".contentEquals(download.getText()) && download.isClickable());
        } finally {
            // Starts a new server on a new port and updates the host property, so later tests and
            // stopApi still have a running server.
            startApi();
        }
    }

    @Test
    public void aPackageRefusedByTheServerCanBeDownloadedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApkDownloader downloader = ApkDownloader.getInstance(app);
        Object[] refused = new Object[1];
        // The handler stores the message's obj and treats the message as handled once obj is set.
        downloader.setHandler(new Handler(Looper.getMainLooper(), msg -> (refused[0] = msg.obj) != null));
        // Files live beside the API: the base URL with "api/" swapped for "files/".
        String files = server.baseUrl().replace("api/", "files/");
        downloader.downloadApkForPackage(files + "gone.apk", "护眼防蓝光", "cn.solrodor.ad.eyecare", true);
        // A file the server refuses is reported with the status text "404" as the message's obj.
        assertEquals("404", await(() -> refused[0]));
        // The same downloader instance must accept a new download after a refusal and reach the
        // installer start on the application.
        downloader.downloadApkForPackage(files + "eyecare-1.1.0.apk", "护眼防蓝光", "cn.solrodor.ad.eyecare", true);
        await(() -> shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void declinedAllFilesAccessIsAskedForOnceMoreOnly() throws Exception {
        MyApplication.channelKey = "beta";
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED marks all-files access as not granted, so a download makes the app ask for
        // it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button download = await(() -> ShadowDialog.getLatestDialog()).findViewById(R.id.btn_confirm);
        download.performClick();
        await(() -> "下载中100%".contentEquals(download.getText()));
        // Each pass answers the next settings screen the app opened with a cancel. If no screen
        // were open, allFilesAccess would give null and receiveResult would fail, so both passes
        // prove a request was made.
        for (int asked = 0; asked < 2; asked++) {
            shadowOf(main).receiveResult(allFilesAccess(main), Activity.RESULT_CANCELED, null);
        }
        // After two refusals the app must not open the settings screen a third time.
        assertNull(allFilesAccess(main));
    }

    /** The next all-files access screen the activity opened, or null. */
    static Intent allFilesAccess(Activity activity) {
        // Drains the started-activity queue and returns the first settings intent; any other
        // starts before it are thrown away.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }
}
