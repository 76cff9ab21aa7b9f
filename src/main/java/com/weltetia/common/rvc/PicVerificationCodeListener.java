/*
 * Click handler for the picture-code dialog's image: it logs the event, turns loading on for flow
 * 1, and asks the controller to refresh through requestWithView with the dialog's tip text and
 * image.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class PicVerificationCodeListener implements View.OnClickListener {
    final PicDialogTask task;

    PicVerificationCodeListener(PicDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_PicVerificationCode",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        task.helper.setLoading(task.activity, true, 1);
        // Without a dialog only the generic error toast is shown.
        if (task.helper.smsInputDialog != null) {
            task.helper.requestWithView(task.activity, 1,
                    task.helper.smsInputDialog.tipTextView, task.helper.smsInputDialog.imageView);
        } else {
            task.helper.showToast("矮油，程序出错了");
        }
    }
}
