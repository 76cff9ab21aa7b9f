/*
 * On dismissal of the input dialog, toggles the soft keyboard through RvcLayerHelper, but only
 * while the controller's silentMode flag is set; otherwise it does nothing.
 */
package com.weltetia.common.rvc;

import android.content.DialogInterface;

import com.weltetia.common.rvc.view.RvcLayerHelper;

class InputDismissListener implements DialogInterface.OnDismissListener {
    final InputDialogTask task;

    InputDismissListener(InputDialogTask task) { this.task = task; }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (task.helper.silentMode) {
            RvcLayerHelper.toggleSoftInput(task.activity);
        }
    }
}
