/*
 * Handles the get-code button of the voice layer: it logs either a reload or a first request,
 * turns loading on, restarts the resend countdown, and asks the controller for a new code with
 * flow 3.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.common.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class VoiceReloadListener implements View.OnClickListener {
    final VoiceDialogTask task;

    VoiceReloadListener(VoiceDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        // Once the button text contains the rvc_againGet string, the click counts as a reload;
        // VoiceDialogTask sets the initial text to rvc_getMsg.
        if (task.helper.layerStyle1Main.getCodeButton.getText().toString()
                .contains(task.activity.getResources().getString(R.string.rvc_againGet))) {
            JDMtaUtils.onClick(task.activity, "WireLessSecurity_VoiceReloadCode",
                    task.activity.getClass().getName(), task.helper.request.getEventParam());
        } else {
            JDMtaUtils.onClick(task.activity, "WireLessSecurity_VoicePicCode",
                    task.activity.getClass().getName(), task.helper.request.getEventParam());
        }
        task.helper.setLoading(task.activity, true, 3);
        // The counter is reset to 120 before startCountdown receives the button.
        task.helper.resendCountdown = 120;
        task.helper.startCountdown(task.activity, task.helper.layerStyle1Main.getCodeButton, 3);
        task.helper.requestWithView(task.activity, 3, null, null);
    }
}
