/*
 * Button handler for an error dialog that resets the order for one type code and closes the dialog
 * for every type.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ErrorDialogClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final int type;
    final JDDialog dialog;

    ErrorDialogClickListener(NewFillOrderActivity activity, int type, JDDialog dialog) {
        this.fillOrderActivity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 2012 resets; any other value, e.g. 2009, just dismisses.
        if (type == 2012) {
            this.fillOrderActivity.resetOrder();
        }
        this.dialog.dismiss();
    }
}
