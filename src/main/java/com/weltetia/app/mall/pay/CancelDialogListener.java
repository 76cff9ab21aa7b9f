/*
 * Cancels the dialog passed in at construction whenever the view this listener is attached to is
 * clicked.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class CancelDialogListener implements  View.OnClickListener {
    final CashierDeskActivity activity;
    final JDDialog dialog;
    CancelDialogListener(CashierDeskActivity activity,JDDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
