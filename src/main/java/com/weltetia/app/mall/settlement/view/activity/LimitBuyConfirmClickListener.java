/*
 * Confirm handler for a limit-buy dialog that clears the order's limit-buy vendor flag, submits
 * the order and closes the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class LimitBuyConfirmClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDDialog dialog;

    LimitBuyConfirmClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.fillOrderActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When currentOrder is null nothing happens, and the dialog also stays open.
        if (this.fillOrderActivity.currentOrder != null) {
            // The flag is cleared before submitOrder, so the submission runs with it set to false.
            this.fillOrderActivity.currentOrder.setIsLimitBuyVender(false);
            this.fillOrderActivity.submitOrder();
            this.dialog.dismiss();
        }
    }

}
