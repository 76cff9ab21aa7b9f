/*
 * OK handler for the failed-submission dialog: it only dismisses the dialog and, unlike
 * SuccessOkClickListener, leaves the activity open.
 */
package com.weltetia.app.mall.search;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final CorrectionResultListener outer;

    DismissClickListener(CorrectionResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
