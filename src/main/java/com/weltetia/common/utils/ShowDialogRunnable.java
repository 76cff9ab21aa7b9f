/*
 * Shows the dialog from the held builder when run. Unlike ShowDialogIfNotNullRunnable, a null
 * builder throws NullPointerException.
 */
package com.weltetia.common.utils;

import android.app.AlertDialog;

final class ShowDialogRunnable implements Runnable {
    final AlertDialog.Builder dialogBuilder;

    ShowDialogRunnable(AlertDialog.Builder builder) {
        this.dialogBuilder = builder;
    }

    public final void run() {
        this.dialogBuilder.show();
    }
}
