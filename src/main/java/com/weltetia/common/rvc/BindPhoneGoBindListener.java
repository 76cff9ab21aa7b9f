/*
 * Right-button handler of the bind-phone dialog: it logs the go-bind event, opens the task's url
 * through the controller's openWebPage, and only then dismisses tipDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class BindPhoneGoBindListener implements View.OnClickListener {
    final BindPhoneDialogTask task;

    BindPhoneGoBindListener(BindPhoneDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_BindPhoneGoBind",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        task.helper.openWebPage(task.activity, task.url);
        task.helper.tipDialog.dismiss();
    }
}
