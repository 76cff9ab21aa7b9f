/*
 * Runs when the voice layer's dialog is dismissed: it toggles soft input only in silentMode, then
 * logs the voice-close event on every dismissal.
 */
package com.weltetia.common.rvc;

import android.content.DialogInterface;

import com.weltetia.common.rvc.view.RvcLayerHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class VoiceDismissListener implements DialogInterface.OnDismissListener {
    final VoiceDialogTask task;

    VoiceDismissListener(VoiceDialogTask task) { this.task = task; }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (task.helper.silentMode) {
            RvcLayerHelper.toggleSoftInput(task.activity);
        }
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_VoiceClose",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
    }
}
