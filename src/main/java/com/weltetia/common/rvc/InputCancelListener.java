/*
 * Left-button handler of the input dialog from InputDialogTask: it logs the cancel event and
 * dismisses the controller's negativeDialog, which that task created.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class InputCancelListener implements View.OnClickListener {
    final InputDialogTask task;

    InputCancelListener(InputDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_InputCancel",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        task.helper.negativeDialog.dismiss();
    }
}
