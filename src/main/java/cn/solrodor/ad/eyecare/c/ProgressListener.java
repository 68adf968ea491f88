package cn.solrodor.ad.eyecare.c;

/**
 * Progress is reported per package; packageName tells which download each call refers to.
 */
public interface ProgressListener {
    void onProgressUpdate(String packageName, int progress);

    void onDownloadFail(String error);
}
