/*
 * Closes the one-button dialog from its only button, first reporting
 * NewLogin_OneButtonWindowConfirm with the reportType of the ShowOneButtonDialogTask that created
 * it.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Handles the one-button dialog confirm click.
 */
class OneButtonDialogClickListener implements View.OnClickListener {
    final ShowOneButtonDialogTask parent;
    final JDDialog dialog;

    OneButtonDialogClickListener(ShowOneButtonDialogTask parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.reportMtaWithIndex("NewLogin_OneButtonWindowConfirm", parent.reportType);
        dialog.dismiss();
    }
}
