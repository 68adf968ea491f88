/*
 * Confirm-button handler for the completion reward dialog: it closes the dialog, then finishes the
 * download activity held by the callback.
 */
package cn.solrodor.ad.eyecare.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DialogConfirmListener implements View.OnClickListener {

    final CompleteTaskCallback callback;
    final AlertDialog dialog;

    DialogConfirmListener(CompleteTaskCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        callback.activity.finish();
    }
}
