/*
 * Handles the submit button of the price-changed dialog. It dismisses the dialog, sets the
 * presenter's balance-checked flag to true, and logs the click. This handler does not itself call
 * submitOrder.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.presenter.OrderPresenter;
import com.weltetia.common.ui.JDDialog;

class PriceChangedSubmitListener implements View.OnClickListener {
    final JDDialog dialog;
    final NewFillOrderActivity activity;

    PriceChangedSubmitListener(final NewFillOrderActivity activity, final JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        ((OrderPresenter) this.activity.getPresenter()).setBalanceChecked(true);
        this.activity.onClickEventWithPageId("Neworder_ProdPriceChangedtoSubmit", "SettleAccounts_OrderNew");
    }
}
