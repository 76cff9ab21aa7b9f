/*
 * Left-button handler of the picture-code dialog from PicDialogTask: it logs the cancel event and
 * dismisses the controller's smsInputDialog, which that task created.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class PicCancelListener implements View.OnClickListener {
    final PicDialogTask task;

    PicCancelListener(PicDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_PicCancel",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        task.helper.smsInputDialog.dismiss();
    }
}
