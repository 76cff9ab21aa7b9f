/*
 * Handles the left button of the bind-phone dialog built by BindPhoneDialogTask: it logs a cancel
 * event with the request's event parameters, then dismisses the controller's shared tipDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class BindPhoneCancelListener implements View.OnClickListener {
    final BindPhoneDialogTask task;

    BindPhoneCancelListener(BindPhoneDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_BindPhoneCancel",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        task.helper.tipDialog.dismiss();
    }
}
