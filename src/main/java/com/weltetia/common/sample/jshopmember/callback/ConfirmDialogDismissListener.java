/*
 * Click listener that dismisses the JDDialog it was given, whichever view was clicked.
 */
package com.weltetia.common.sample.jshopmember.callback;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ConfirmDialogDismissListener implements View.OnClickListener {
    final JDDialog dialog;

    ConfirmDialogDismissListener(JDDialog jddialog) {
        dialog = jddialog;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not used.
        dialog.dismiss();
    }
}
