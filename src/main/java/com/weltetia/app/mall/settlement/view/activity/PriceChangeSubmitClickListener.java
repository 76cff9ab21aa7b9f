/*
 * Submit option of the price-changed dialog. It closes the dialog, calls submitOrder on the
 * activity, then records the click.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class PriceChangeSubmitClickListener implements View.OnClickListener {
        final NewFillOrderActivity activity;
        final JDDialog dialog;

        PriceChangeSubmitClickListener(NewFillOrderActivity activity, JDDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

        @Override
		public void onClick(View v) {
			dialog.dismiss();
			activity.submitOrder();
			activity.onClickEventWithPageId("Neworder_ProdPriceChangedtoSubmit", "SettleAccounts_OrderNew");
		}
    }
