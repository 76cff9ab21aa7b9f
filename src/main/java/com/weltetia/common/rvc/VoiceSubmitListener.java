/*
 * Submit handler of the voice layer: it logs the event and sends the typed code through the
 * controller under flow 3.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class VoiceSubmitListener implements View.OnClickListener {
    final VoiceDialogTask task;

    VoiceSubmitListener(VoiceDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(task.activity, "WireLessSecurity_VoiceSubmit",
                task.activity.getClass().getName(), task.helper.request.getEventParam());
        if (task.helper.layerStyle1Main != null) {
            // The text is taken as typed, without trimming, and becomes the verify code when
            // authParams exists; the layer's own loadingView is shown alongside the controller's
            // loading state before requestWithInput runs.
            String input = task.helper.layerStyle1Main.inputEdit.getText().toString();
            if (task.helper.authParams != null) {
                task.helper.authParams.setVerifyCode(input);
            }
            task.helper.setLoading(task.activity, true, 3);
            task.helper.layerStyle1Main.loadingView.setVisibility(View.VISIBLE);
            task.helper.requestWithInput(task.activity, 3,
                    null, task.helper.layerStyle1Main.inputEdit, null);
        } else {
            task.helper.showToast("矮油，程序出错了");
        }
    }
}
