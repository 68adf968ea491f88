/*
 * Once the relogin finishes, resends the finish request for the stored uniqueId through the
 * activity that sent the failed one.
 */
package cn.solrodor.ad.eyecare.ui;

import cn.solrodor.ad.eyecare.c.Callback;

class RetryCompleteCallback implements Callback {

    final CompleteTaskCallback callback;

    RetryCompleteCallback(CompleteTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        callback.activity.completeTask(callback.uniqueId);
    }
}
