/*
 * Handles the back button of a price-changed dialog. It dismisses the dialog first, then
 * dispatches event 4000 through the activity's eventDispatcher, and finally logs the click.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class PriceChangedBackListener implements View.OnClickListener {
    final JDDialog dialog;
    final NewFillOrderActivity activity;

    PriceChangedBackListener(final NewFillOrderActivity activity, final JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // What event 4000 does is decided by whatever is registered with the eventDispatcher, not
        // here.
        this.activity.eventDispatcher.dispatchEvent(4000);
        this.activity.onClickEventWithPageId("Neworder_ProdPriceChangedtoBacktoSee", "SettleAccounts_OrderNew");
    }
}
