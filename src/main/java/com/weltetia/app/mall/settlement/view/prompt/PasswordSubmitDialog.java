/*
 * Builds the payment-password dialog and keeps the state that its helper listeners and runnables
 * in this package read directly. createSecurityPasswordDialog must run first, as it assigns
 * dialog. With closeButtonStyle the dialog has one input whose completion goes to
 * PasswordFinishListener; otherwise it has cancel and confirm buttons. Each submit carries
 * resultCallback, whose onResult posts ShowWrongPasswordRunnable to close the dialog on success or
 * reshow it with the error on failure.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.ResultCallback;
import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

/**
 * 密码输入框
 */
public class PasswordSubmitDialog {

    BaseActivity activity;

    /**
     * Read by ShowWrongPasswordRunnable; when above zero, a failed result starts the cancel
     * button's count at interruptTime + 1, otherwise at 0.
     */
    int interruptTime;
    JDDialog dialog;

    private String message;
    //hint
    private String hintText;
    private boolean closeButtonStyle;

    /**
     * Receives cancel, find-password and hashed-password submit calls from the helper listeners;
     * when it is null those calls are skipped.
     */
    NewFillOrderActivity.FillOrderListener submitListener;
    ResultCallback resultCallback;

    public PasswordSubmitDialog(BaseActivity activity, int interruptTime, String message, String hintText, boolean closeButtonStyle, NewFillOrderActivity.FillOrderListener submitListener) {
        this.activity = activity;
        this.interruptTime = interruptTime;
        this.message = message;
        this.hintText = hintText;
        this.closeButtonStyle = closeButtonStyle;
        this.submitListener = submitListener;
        resultCallback = new DialogResultHandler();
    }

    public Dialog createSecurityPasswordDialog() {
        if (Log.D) {
            Log.d("PassWordSubmitDialog", "createSecurityPasswordSubmitDialog");
        }
        String title = activity.getResources().getString(R.string.fill_order_security_payment_password_fill_in_title);
        // An empty message is replaced in the field itself, so later builds reuse the default,
        // while the hint is chosen locally on each build.
        if (TextUtils.isEmpty(message)) {
            message = activity.getResources().getString(R.string.fill_order_security_payment_password_fill_in_content);
        }
        String hint = TextUtils.isEmpty(hintText) ? activity.getResources().getString(R.string.pay_password_input) : hintText;
        String tip = activity.getResources().getString(R.string.find_pay_password_prompt_title);
        String cancelString = activity.getResources().getString(R.string.cancel);
        final String confirmString = activity.getResources().getString(R.string.ok);
        CancelClickListener dismissListener = new CancelClickListener(this);
        if (closeButtonStyle) {
            dialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(activity.getThisActivity(),
                    title, message, tip, new PasswordFinishListener(PasswordSubmitDialog.this));

            ((ImageButton) dialog.findViewById(R.id.jd_dialog_close)).setOnClickListener(dismissListener);
        } else {
            // Only the two-button style uses the hint and button texts, and the closeButtonStyle
            // argument passed here is always false.
            dialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(activity.getThisActivity(),
                    title, message, hint, tip, cancelString, confirmString, closeButtonStyle);

            dialog.setOnLeftButtonClickListener(dismissListener);

            dialog.setOnRightButtonClickListener(new ConfirmClickListener(this), false);
        }
        if (dialog.tipTextView != null) {
            dialog.tipTextView.setOnClickListener(new ClearPasswordClickListener(this));
        }
        return dialog;
    }

    public class DialogResultHandler implements ResultCallback {

        //外部弹框引用，供回调中的Runnable使用
        final PasswordSubmitDialog passwordDialog = PasswordSubmitDialog.this;

        @Override
        public void onResult(final boolean result, final String msg) {
            // Does nothing if the dialog was never built; otherwise the result is applied by a
            // runnable posted to the activity rather than inside this call.
            if (dialog != null && activity != null) {
                activity.post(new ShowWrongPasswordRunnable(this, result, msg));
            }
        }
    }
}
