/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked, and keeps
 * no other state.
 */
package com.weltetia.common.sample.jshopmember.ui;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CancelDialogListener implements View.OnClickListener {
    final JDDialog dialog;

    CancelDialogListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
