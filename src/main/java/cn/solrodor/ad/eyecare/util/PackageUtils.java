/*
 * Static helpers for app packages and APK files: they check, validate, install and launch, and
 * they read the Android ID, a sanitized user agent and whether an app was recently in the
 * foreground. APK paths are built the same way as in the downloader, under
 * Downloads/external_files/<name>.apk. A download is therefore "present" only when that file
 * exists and the package manager can parse it.
 */
package cn.solrodor.ad.eyecare.util;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageUtils {
    /**
     * True only when the file exists and isApkValid can parse it, so a partial or corrupt download
     * counts as absent.
     */
    public static boolean hasDownloadedApk(Context context, String apkName) {
        String apkFilePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "external_files" + File.separator
                + apkName
                + ".apk";
        if (new File(apkFilePath).exists() && isApkValid(apkFilePath, context)) {
            return true;
        } else {

            return false;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static boolean isAppInForeground(Context context, String packageName, long start) {
        boolean isForeground = false;
        long end = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> list = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY, start - 1000 * 60 * 60 * 24, end);
        for (UsageStats item : list) {
            if (item.getPackageName().equals(packageName)) {
                Log.e("====getActive==", "====111===" + new Gson().toJson(item));

                try {
                    // Gson serializes the UsageStats fields by their field names, so the keys
                    // mLastEvent, mActivities and mSize must exist on this platform version, or a
                    // JSONException leaves the result unchanged.
                    JSONObject json = new JSONObject(new Gson().toJson(item));
                    Integer mLastEvent = json.getInt("mLastEvent");
                    // A last event of 0 records no event, so it falls back to whether any activity
                    // is being tracked.
                    if (mLastEvent == 0) {
                        Log.e("===getActive===", "====999===" + item.getPackageName());
                        JSONObject mActivities = json.getJSONObject("mActivities");
                        isForeground = mActivities.getLong("mSize") > 0;

                    } else {
                        Log.e("===getActive===", "====888===" + item.getPackageName());
                        isForeground = mLastEvent == UsageEvents.Event.MOVE_TO_FOREGROUND;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        // Every matching entry overwrites the result, so the last match in the list decides it.
        return isForeground;
    }

    /**
     * Any failure, including a missing resolver, yields "" and never throws.
     */
    public static String getAndroidId(Context ctx) {
        try {
            return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Returns the WebView default user agent, falling back to http.agent and then to a fixed
     * string. Characters below 0x20 or from 0x7F up are escaped so the value can go in an HTTP
     * header.
     */
    public static String getUserAgent(Context context) {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent = "Mozilla/5.0 (Linux; U; Android 1.1; en-gb; dream) ";
                }
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 安装应用
     */
    public static boolean installApk(Context context, String apkPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (!apkPath.endsWith(".apk")) {
                apkPath = apkPath + ".apk";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(apkPath);
                // An empty or missing file is refused, and the method then returns false without
                // starting anything.
                if (file.length() > 0 && file.exists() && file.isFile()) {
                    Uri uriForFile = FileProvider.getUriForFile(context,
                            context.getApplicationContext().getPackageName() + ".tbsfileprovider",
                            new File(apkPath));
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                    return true;
                }
            } else {
                File file = new File(apkPath);
                if (file.length() > 0 && file.exists() && file.isFile()) {
                    Uri uriForFile = Uri.parse("file://" + apkPath);
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断APK文件是否存在于某个目录
     */
    public static boolean isApkFileExists(String apkName) {
        String apkFilePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "external_files" + File.separator
                + apkName
                + ".apk";
        if (new File(apkFilePath).exists()) {
            return true;
        }
        return false;
    }

    /**
     * Valid means the package manager could parse the archive; a null result or any exception
     * counts as invalid.
     */
    public static boolean isApkValid(String apkFilePath, Context context) {
        try {
            if (context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES) != null) {
                return true;
            }
            Log.e("AppLog", "isApkValid Exception:" + false);
        } catch (Exception e) {
            Log.e("AppLog", "isApkValid Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An empty or null name, or a package the manager cannot find, returns false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName))
            return false;

        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(pkgName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return (ai != null);
    }

    /**
     * 打开App
     *
     * @param context
     * @param pkgName
     */
    public static void launchApp(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName))
            return;

        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AppLog", "startApp Exception:" + e.getMessage());
        }
    }
}
