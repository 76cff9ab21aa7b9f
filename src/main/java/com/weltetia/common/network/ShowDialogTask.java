/*
 * Shows the given dialog controller when run, so showing it can be posted as a task.
 */
package com.weltetia.common.network;

import com.weltetia.common.ui.DialogController;

final class ShowDialogTask implements Runnable {
     ShowDialogTask(DialogController dialog) {
        this.dialog = dialog;
    }
    final DialogController dialog;

    @Override
    public final void run() {
        dialog.show();
    }
}
