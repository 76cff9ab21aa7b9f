/*
 * Right-button handler of the input dialog: it logs the confirm event, then submits what the user
 * typed, read through the controller's shared dialog4View.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class InputConfirmListener implements View.OnClickListener {
    final InputDialogTask task;

    InputConfirmListener(InputDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_InputConfirm",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        // With a view present, loading turns on, the trimmed text becomes the verify code when
        // authParams exists, and requestWithInput runs with flow 2; without a view only a generic
        // error toast appears.
        if (task.helper.dialog4View != null) {
            String input = task.helper.dialog4View.inputEdit.getText().toString().trim();
            task.helper.setLoading(task.activity, true, 2);
            if (task.helper.authParams != null) {
                task.helper.authParams.setVerifyCode(input);
            }
            task.helper.requestWithInput(task.activity, 2,
                    task.helper.dialog4View.errorText, task.helper.dialog4View.inputEdit, task.helper.dialog4View.imageView);
        } else {
            task.helper.showToast("矮油，程序出错了");
        }
    }
}
