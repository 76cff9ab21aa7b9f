/*
 * Dismisses the two-button dialog on its cancel button and reports NewLogin_WindowCancel with the
 * reportType of the task that showed it.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Handles the dialog cancel button click.
 */
class DialogCancelListener implements View.OnClickListener {
    final ShowTwoButtonDialogTask parent;
    final JDDialog dialog;

    DialogCancelListener(ShowTwoButtonDialogTask parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.activity.reportMtaWithIndex("NewLogin_WindowCancel", parent.reportType);
    }
}
