/*
 * Once the login started by TaskScoreCallback completes, resends the mission-finish request for
 * the uniqueId that callback holds.
 */
package cn.solrodor.ad.eyecare.ui;

import cn.solrodor.ad.eyecare.c.Callback;

class TaskScoreRetryListener implements Callback {
    final TaskScoreCallback callback;

    TaskScoreRetryListener(TaskScoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        callback.activity.completeTask(callback.uniqueId);
    }
}
