/*
 * Click handler that dismisses the dialog it holds on the add-boarder screen. It has no null
 * check, so it needs a non-null dialog.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class JdDialogDismissListener implements View.OnClickListener {
    final IntFlightAddBoarderActivity activity;
    final JDDialog jdDialog;

    JdDialogDismissListener(IntFlightAddBoarderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.jdDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.jdDialog.dismiss();
    }
}
