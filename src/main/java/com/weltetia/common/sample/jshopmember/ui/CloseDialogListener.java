/*
 * Click listener that closes the dialog passed to its constructor on any click, ignoring which
 * view was pressed.
 */
package com.weltetia.common.sample.jshopmember.ui;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

 final class CloseDialogListener implements View.OnClickListener {
    final JDDialog dialog;

    CloseDialogListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
