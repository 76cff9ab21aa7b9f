/*
 * Runnable that shows the picture-code dialog on the controller's shared smsInputDialog. It
 * discards any earlier dialog, builds a fresh style-3 one, loads imageUrl into its image, and
 * resets the text box and tip. It then attaches listeners that reach the controller through this
 * task. Controller calls from this flow, here and in its listeners, pass 1.
 */
package com.weltetia.common.rvc;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 图形验证码对话框任务
 */
class PicDialogTask implements Runnable {
    final RvcDialogController helper;
    final BaseActivity activity;
    final String message;
    final String title;
    final String imageUrl;
    final String leftButtonText;
    final String rightButtonText;
    final String tipText;

    PicDialogTask(RvcDialogController helper, BaseActivity activity,
                  String message, String title, String imageUrl,
                  String leftButtonText, String rightButtonText, String tipText) {
        this.helper = helper;
        this.activity = activity;
        this.message = message;
        this.title = title;
        this.imageUrl = imageUrl;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.tipText = tipText;
    }

    @Override
    public void run() {
        if (helper.smsInputDialog != null) {
            helper.smsInputDialog.dismiss();
            helper.smsInputDialog = null;
        }
        JDMtaUtils.onClick(activity, "WireLessSecurity_Pic",
                activity.getClass().getName(), helper.request.getEventParam());
        // This is always true after the reset above, so each run gets a new dialog.
        if (helper.smsInputDialog == null) {
            helper.smsInputDialog = JDDialogFactory.getInstance().createJdDialogWithStyle3(
                    activity, message, title, imageUrl, leftButtonText, rightButtonText);
        }
        helper.displayImage(imageUrl, helper.smsInputDialog.imageView);
        helper.smsInputDialog.editText.setText("");
        // A non-empty tipText is shown; null or empty hides the tip view entirely.
        if (!TextUtils.isEmpty(tipText)) {
            helper.smsInputDialog.tipTextView.setVisibility(View.VISIBLE);
            helper.smsInputDialog.tipTextView.setText(tipText);
        } else {
            helper.smsInputDialog.tipTextView.setVisibility(View.GONE);
        }
        // Tapping the image requests a new picture through PicVerificationCodeListener.
        helper.smsInputDialog.imageView.setOnClickListener(new PicVerificationCodeListener(this));
        helper.smsInputDialog.setOnLeftButtonClickListener(new PicCancelListener(this));
        helper.smsInputDialog.setOnRightButtonClickListener(new PicConfirmListener(this));
        helper.smsInputDialog.setOnDismissListener(new PicDismissListener(this));
        // Null goes where the input flow passes its error text; the flow value 1 matches what this
        // dialog's listeners pass.
        helper.bindEditorAction(activity, null, helper.smsInputDialog.editText, helper.smsInputDialog.imageView, 1);
        helper.smsInputDialog.show();
    }
}
