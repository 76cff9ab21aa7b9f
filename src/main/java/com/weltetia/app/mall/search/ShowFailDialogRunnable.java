/*
 * Shows the failure dialog prepared in CorrectionResultListener.onError; the builder arrives fully
 * configured, so this runnable only calls show().
 */
package com.weltetia.app.mall.search;

import android.app.AlertDialog;

final class ShowFailDialogRunnable implements Runnable {
    final CorrectionResultListener outer;
    final AlertDialog.Builder builder;

    ShowFailDialogRunnable(CorrectionResultListener outer, AlertDialog.Builder builder) {
        this.outer = outer;
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.show();
    }
}
