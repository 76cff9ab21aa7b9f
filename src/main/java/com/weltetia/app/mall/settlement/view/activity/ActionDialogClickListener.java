/*
 * Click handler for a JDDialog button that closes the dialog and then passes its stored action
 * code to a ShippingCallback, so one callback can serve several buttons that differ only in
 * actionType.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.ShippingCallback;
import com.weltetia.common.ui.JDDialog;

class ActionDialogClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDDialog dialog;
    final ShippingCallback actionListener;
    /**
     * Passed unchanged to onStepChanged; this class never checks its value.
     */
    final int actionType;

    ActionDialogClickListener(NewFillOrderActivity activity, JDDialog dialog, ShippingCallback callback, int actionType) {
        this.fillOrderActivity = activity;
        this.dialog = dialog;
        this.actionListener = callback;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // With a null callback the click only closes the dialog.
        if (this.actionListener != null) {
            this.actionListener.onStepChanged(actionType);
        }
    }
}
