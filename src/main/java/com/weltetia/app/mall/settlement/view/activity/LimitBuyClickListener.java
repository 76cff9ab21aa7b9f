/*
 * Confirm handler for the limit-buy dialog: it clears the order's limit-buy vendor flag, submits
 * the order again, then closes the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class LimitBuyClickListener implements View.OnClickListener
{

    final NewFillOrderActivity activity;

    final JDDialog dialog;

    LimitBuyClickListener(NewFillOrderActivity activity, JDDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // With no currentOrder, nothing happens and the dialog stays open.
        if (activity.currentOrder != null)
        {
            activity.currentOrder.setIsLimitBuyVender(false);
            activity.submitOrder();
            dialog.dismiss();
        }
    }

}
