/*
 * Right-button handler of the picture-code dialog: it logs the confirm event, turns loading on for
 * flow 1, and submits the typed code through the controller.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class PicConfirmListener implements View.OnClickListener {
    final PicDialogTask task;

    PicConfirmListener(PicDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_PicConfirm",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        task.helper.setLoading(task.activity, true, 1);
        // The trimmed text becomes the verify code only when authParams exists; requestWithInput
        // then gets flow 1 with the dialog's tip text, edit box and image.
        if (task.helper.smsInputDialog != null) {
            String input = task.helper.smsInputDialog.editText.getText().toString().trim();
            if (task.helper.authParams != null) {
                task.helper.authParams.setVerifyCode(input);
            }
            task.helper.requestWithInput(task.activity, 1,
                    task.helper.smsInputDialog.tipTextView, task.helper.smsInputDialog.editText,
                    task.helper.smsInputDialog.imageView);
        } else {
            task.helper.showToast("矮油，程序出错了");
        }
    }
}
