/*
 * Shows the dialog from the held builder when run. A null builder is skipped instead of throwing.
 */
package com.weltetia.common.utils;

import android.app.AlertDialog;

final class ShowDialogIfNotNullRunnable implements Runnable {
    final AlertDialog.Builder dialogBuilder;

    ShowDialogIfNotNullRunnable(AlertDialog.Builder builder) {
        this.dialogBuilder = builder;
    }

    public final void run() {
        if (this.dialogBuilder != null) {
            this.dialogBuilder.show();
        }
    }
}
