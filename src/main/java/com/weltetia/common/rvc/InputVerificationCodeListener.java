/*
 * Click handler for the input dialog's image: it logs the event, turns loading on for flow 2, and
 * asks the controller to refresh through requestWithView, passing the dialog's error text and
 * image.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class InputVerificationCodeListener implements View.OnClickListener {
    final InputDialogTask task;

    InputVerificationCodeListener(InputDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_InputVerificationCode",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        task.helper.setLoading(task.activity, true, 2);
        // Without a view only the generic error toast is shown.
        if (task.helper.dialog4View != null) {
            task.helper.requestWithView(task.activity, 2,
                    task.helper.dialog4View.errorText, task.helper.dialog4View.imageView);
        } else {
            task.helper.showToast("矮油，程序出错了");
        }
    }
}
