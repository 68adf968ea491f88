package cn.solrodor.ad.eyecare.c;

/**
 * Progress is reported per app; appId tells the receiver which download each call refers to.
 */
public interface ProgressListener {
    void onProgressUpdate(String appId, int progress);

    void onDownloadFail(String appId);
}
