/*
 * Shows the success dialog configured in CorrectionResultListener.onEnd; its OK button, a
 * SuccessOkClickListener, dismisses the dialog and finishes the activity.
 */
package com.weltetia.app.mall.search;

import android.app.AlertDialog;

final class ShowSuccessDialogRunnable implements Runnable {
    final CorrectionResultListener outer;
    final AlertDialog.Builder builder;

    ShowSuccessDialogRunnable(CorrectionResultListener outer, AlertDialog.Builder builder) {
        this.outer = outer;
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.show();
    }
}
