/*
 * OK handler for the correction success dialog: it dismisses the dialog and then finishes the
 * activity, reached through the SubmitFeedbackListener held by its outer listener.
 */
package com.weltetia.app.mall.search;

import android.content.DialogInterface;

final class SuccessOkClickListener implements DialogInterface.OnClickListener {
    final CorrectionResultListener outer;

    SuccessOkClickListener(CorrectionResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outer.outer.activity.finish();
    }
}
