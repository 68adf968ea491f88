/*
 * Downloads APK files into an "external_files" folder under the public Downloads directory on
 * background threads. It reports progress and failures to a listener and to a Handler, and can
 * hand the finished file to the system installer. It is one shared instance whose fields are
 * shared by every download: the listener, the handler, the last progress value, the package being
 * fetched, the URLs in flight and the open connections. downloadApkForPackage uses the package and
 * URL state to avoid starting the same download twice, and always clears that state when a
 * download ends, whether it succeeds, gets a non-200 reply or throws.
 */
package cn.solrodor.ad.eyecare.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.solrodor.ad.eyecare.c.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkDownloader {
    protected Context context;
    /**
     * Set once, in getInstance, through double-checked locking; volatile so other threads see the
     * fully built object.
     */
    private static volatile ApkDownloader instance;
    private ProgressListener listener;
    private Handler handler;
    /**
     * Last percentage reported; both download paths compare against it so the listener only hears
     * increases.
     */
    private int progress;
    private String currentUrl;
    /**
     * Package of the download that downloadApkForPackage currently has in flight, or "" when none;
     * it is read from the UI-side caller and written from worker threads.
     */
    private volatile String currentPackage = "";
    /**
     * URLs whose download has started and not yet ended; synchronized because the caller adds
     * entries and worker threads remove them.
     */
    private List<String> pendingUrls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Open connections keyed by package name; an entry is added when a connection opens and
     * removed when that download ends.
     */
    private Map<String, HttpURLConnection> activeConnections = Collections.synchronizedMap(new HashMap<>());

    private ApkDownloader(Context context) {
        this.context = context;
    }

    /**
     * The context passed on the first call is kept for the life of the singleton, and later
     * contexts are ignored.
     */
    public static ApkDownloader getInstance(Context context) {

        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Follows one redirect hop: it reads the Location header of the given response and opens a GET
     * to that URL with the same user agent and 15 s timeouts.
     */
    private HttpURLConnection followRedirect(HttpURLConnection connection) {
        try {
            connection.disconnect();
            String location = connection.getHeaderField("Location");
            Log.i("DownLoadApkManager", "location2:" + location);
            connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setRequestProperty("User-agent", PackageUtils.getUserAgent(context));
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode sends the new request here, so the connection comes back already
            // answered.
            Log.i("DownLoadApkManager", "connection.getResponseCode()3:" + connection.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If anything throws, the connection passed in is returned, so the caller sees the old
        // redirect status again.
        return connection;
    }

    /**
     * Downloads url to Downloads/external_files/<appName>.apk on a new thread, replacing any file
     * of that name; it does not take part in the duplicate tracking used by downloadApkForPackage.
     */
    public void downloadApk(String url, String appName) {
        String apkDirPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "external_files";
        File d = new File(apkDirPath);
        if (!d.exists() || !d.isDirectory()) {
            d.mkdirs();
        }
        String apkFilePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "external_files" + File.separator + appName
                + ".apk";
        // An existing file is removed up front, so a failed download never leaves the old copy in
        // place.
        if (new File(apkFilePath).exists()) {
            new File(apkFilePath).delete();
        }

        Log.e("DownLoadApkManager", "开始下载" + appName + "，请稍候");
        // Resets the shared progress so the first chunk of this download passes the progress check
        // in the loop.
        progress = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestProperty("User-agent", PackageUtils.getUserAgent(context));
                    connection.setRequestMethod("GET");
                    // Redirects are handled by hand so at most two hops (302, 301 or 307) are
                    // followed before the status is checked.
                    connection.setInstanceFollowRedirects(false);
                    Log.e("========", "======1===" + connection.getResponseCode());
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                            || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                            || connection.getResponseCode() == 307) {
                        Log.e("========", "===2======" + connection.getResponseCode());
                        connection = followRedirect(connection);
                        Log.e("========", "====3=====" + connection.getResponseCode());
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                                || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                                || connection.getResponseCode() == 307) {
                            connection = followRedirect(connection);
                        }
                    }
                    // A non-200 status is posted as message 4 carrying the integer code; with no
                    // handler set, this check is skipped and the body is read anyway.
                    if (handler != null && connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Message msg = handler.obtainMessage();
                        msg.what = 4;
                        msg.obj = connection.getResponseCode();
                        handler.sendMessage(msg);
                        return;
                    }
                    // getContentLength is -1 when the server sends no length, and the percentage
                    // below then goes negative.
                    int fileLength = connection.getContentLength();
                    InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(apkFilePath);
                    int readLength = 0;
                    int total = 0;
                    byte[]    data = new byte[1024];
                    while ((total = input.read(data)) != -1) {
                        output.write(data, 0, total);
                        readLength += total;
                        // Example: 51,200 bytes read of 102,400 gives (int)(51200*100.0/102400) =
                        // 50.
                        int progress = (int) (readLength * 100.0 / fileLength);
                        // Only a rise over the last stored value is reported, so a steady
                        // percentage over many 1 KB chunks produces one callback.
                        if (listener != null && ApkDownloader.this.progress < progress) {
                            listener.onProgressUpdate(currentPackage, progress);
                        }
                        ApkDownloader.this.progress = progress;
                    }
                    output.flush();
                    input.close();
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DownLoadApkManager", "开始下载 Exception" + e.getMessage());
                    // The failure text is "<package>,<message>", with currentPackage as it stands
                    // at that moment.
                    if (listener != null) {
                        listener.onDownloadFail(currentPackage + "," + e.getMessage());
                    }
                }
            }
        }).start();
    }

    public void setDownloadListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Downloads one app's APK and opens the installer when it is done. If this package is already
     * the current one, or the URL is already in flight, it does not start a second download. A
     * valid file already on disk is installed straight away. isDelete forces the old file to be
     * removed first.
     */
    public void downloadApkForPackage(final String url, String appName, final String packageName, boolean isDelete) {
        String apkDirPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "external_files";
        File d = new File(apkDirPath);
        if (!d.exists() || !d.isDirectory()) {
            d.mkdirs();
        }
        final String apkFilePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "external_files" + File.separator + appName
                + ".apk";
        // With isDelete false, an existing file is kept, and the checks below may install it
        // without downloading.
        if (isDelete && (new File(apkFilePath).exists())) {
            new File(apkFilePath).delete();
        }

        // A repeat request for the package in flight never starts a second thread; it installs
        // only if a valid file is already on disk.
        if (!TextUtils.isEmpty(this.currentPackage) && this.currentPackage.equals(packageName)) {
            Log.i("DownLoadApkManager", "包名一致，不下载");
            if (new File(apkFilePath).exists() && PackageUtils.isApkValid(apkFilePath, context)) {
                PackageUtils.installApk(context, apkFilePath);
            } else {
                Log.i("DownLoadApkManager", "正在下载中,请稍后");
            }
            return;
        }


        // A URL already in flight under another package name is also refused.
        if (pendingUrls.contains(url)) {
            Log.i("DownLoadApkManager", "正在下载中");
            return;
        } else {
            // A file that parses as an APK is installed and the download is skipped; one that does
            // not parse is deleted and downloaded again.
            if ((new File(apkFilePath).exists())) {
                if (PackageUtils.isApkValid(apkFilePath, context)) {
                    PackageUtils.installApk(context, apkFilePath);
                    return;
                } else {
                    new File(apkFilePath).delete();
                }

            }
        }


        // Both markers are set before the thread starts, so a call that arrives at once is already
        // treated as a duplicate.
        pendingUrls.add(url);
        this.currentPackage = packageName;
        final long currentTime = System.currentTimeMillis();


        Log.i("DownLoadApkManager", "开始下载" + appName + "，请稍候");

        new Thread(new Runnable() {

            @Override
            public void run() {


                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestProperty("User-agent", PackageUtils.getUserAgent(context));
                    connection.setRequestMethod("GET");
                    // Registered under the package name before any network traffic; every exit
                    // path below removes it.
                    activeConnections.put(packageName, connection);
                    connection.setInstanceFollowRedirects(false);
                    Log.i("DownLoadApkManager", "connection.getResponseCode():" + connection.getResponseCode() + "   url:" + url);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                            || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                            || connection.getResponseCode() == 307) {
                        connection = followRedirect(connection);
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                                || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                                || connection.getResponseCode() == 307) {
                            connection = followRedirect(connection);
                        }
                    }
                    // Message 4 carries the status as a String here, unlike in downloadApk where
                    // it is an Integer; the in-flight state is cleared so the same URL can be
                    // tried again.
                    if (handler != null && connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Message msg = handler.obtainMessage();
                        msg.what = 4;
                        msg.obj = connection.getResponseCode() + "";
                        handler.sendMessage(msg);
                        currentUrl = "";
                        pendingUrls.remove(url);
                        currentPackage = "";
                        activeConnections.remove(packageName);
                        return;
                    }
                    int fileLength = connection.getContentLength();
                    Log.i("DownLoadApkManager", "apkFilePath:" + apkFilePath);
                    InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(apkFilePath);
                    byte data[] = new byte[1024];
                    int readLength = 0;
                    int total = 0;
                    while ((total = input.read(data)) != -1) {
                        output.write(data, 0, total);
                        readLength += total;
                        // Same percentage formula as downloadApk, e.g. 30,720 of 61,440 bytes
                        // gives 50.
                        int progress = (int) (readLength * 100.0 / fileLength);
                        if (listener != null && ApkDownloader.this.progress < progress) {
                            listener.onProgressUpdate(currentPackage, progress);
                        }
                        Log.i("DownLoadApkManager", "开始下载 progress:" + progress);
                        ApkDownloader.this.progress = progress;
                        // The installer is launched from within the read loop as soon as the
                        // computed percentage reaches 100, which happens only once readLength
                        // reaches fileLength.
                        if (ApkDownloader.this.progress == 100) {
                            PackageUtils.installApk(context, apkFilePath);
                        }
                    }
                    // Clearing these markers lets the same package or URL be requested again.
                    currentUrl = "";
                    pendingUrls.remove(url);
                    currentPackage = "";
                    activeConnections.remove(packageName);
                    output.flush();
                    input.close();
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DownLoadApkManager", "开始下载 Exception" + e.getMessage());
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 4;
                        msg.obj = e.getMessage();
                        handler.sendMessage(msg);
                    }
                    if (listener != null) {
                        listener.onDownloadFail(currentPackage + "," + e.getMessage());
                    }
                    currentUrl = "";
                    pendingUrls.remove(url);
                    currentPackage = "";
                    activeConnections.remove(packageName);
                    Log.e("AppLog", "HttpURLConnection.Exception:" + e.getMessage());

                }
            }
        }).start();

    }
}
