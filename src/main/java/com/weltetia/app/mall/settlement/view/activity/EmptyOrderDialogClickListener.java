/*
 * Left-button handler for the empty-order dialog. It only dismisses the dialog, and the dialog's
 * dismiss listener then closes the fill-order screen.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class EmptyOrderDialogClickListener implements View.OnClickListener {

    final FillOrderRefreshTask parentTask;
    final JDDialog dialog;

    EmptyOrderDialogClickListener(FillOrderRefreshTask task, JDDialog dlg) {
        parentTask = task;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
