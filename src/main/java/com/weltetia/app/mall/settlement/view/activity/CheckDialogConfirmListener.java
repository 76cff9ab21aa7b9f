/*
 * Confirm-button handler for a JDCheckDialog that closes the dialog and then continues order
 * submission through the activity's submitAfterCheck.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;

class CheckDialogConfirmListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDCheckDialog checkDialog;

    CheckDialogConfirmListener(NewFillOrderActivity activity, JDCheckDialog dialog) {
        this.fillOrderActivity = activity;
        this.checkDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before submitAfterCheck, so the dialog is already closing when
        // submission resumes.
        this.checkDialog.dismiss();
        this.fillOrderActivity.submitAfterCheck();
    }
}
