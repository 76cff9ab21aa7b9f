/*
 * Back-button handler of the voice layer built by VoiceDialogTask; it only dismisses the
 * controller's mainBottomDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

class VoiceBackClickListener implements View.OnClickListener {
    final VoiceDialogTask task;

    VoiceBackClickListener(VoiceDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        task.helper.mainBottomDialog.dismiss();
    }
}
