/*
 * Two-button confirmation dialog whose message, button labels and listeners are stored by setters
 * and only pushed to the views when onCreate runs. onCreate inflates custom_dialog, stops outside
 * touches from dismissing it, looks up the views, copies any non-null texts onto them, then
 * attaches click handlers that forward to whatever listeners are current.
 */
package cn.solrodor.ad.eyecare.d;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import cn.solrodor.ad.eyecare.R;

public class ConfirmDialog extends Dialog {

    private TextView messageView;
    private Button cancelButton;
    private Button confirmButton;
    private String message;
    private String cancelText;
    private String confirmText;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public ConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Null fields leave the layout's own text in place; because this runs only from onCreate,
     * texts set after the dialog has been created are not shown.
     */
    private void applyTexts() {
        if (message != null)
            messageView.setText(message);
        if (confirmText != null) confirmButton.setText(confirmText);
        if (cancelText != null) cancelButton.setText(cancelText);
    }

    /**
     * Handlers read the listener fields at click time, so a listener set after creation still
     * takes effect; neither handler dismisses the dialog, so a listener has to do that itself.
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) confirmListener.onConfirm();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) cancelListener.onCancel();
            }
        });
    }

    private void bindViews() {
        confirmButton = findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel);
        messageView = findViewById(R.id.message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null text keeps the earlier label, but a null listener does replace the earlier one,
     * leaving the button doing nothing on click.
     */
    public void setCancelButton(String text, CancelListener listener) {
        if (text != null) this.cancelText = text;
        this.cancelListener = listener;
    }

    public void setConfirmButton(String text, ConfirmListener listener) {
        if (text != null) this.confirmText = text;
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        setCanceledOnTouchOutside(false);
        // Views must be looked up before applyTexts and bindListeners, which dereference the view
        // fields and would throw NullPointerException otherwise.
        bindViews();
        applyTexts();
        bindListeners();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
