/*
 * Handler for the voice layer's close button; like the back handler, it only dismisses
 * mainBottomDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

class VoiceCloseClickListener implements View.OnClickListener {
    final VoiceDialogTask task;

    VoiceCloseClickListener(VoiceDialogTask task) { this.task = task; }

    @Override
    public void onClick(View v) {
        task.helper.mainBottomDialog.dismiss();
    }
}
