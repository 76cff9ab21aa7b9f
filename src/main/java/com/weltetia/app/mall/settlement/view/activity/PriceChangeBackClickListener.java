package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Back option of the price-changed dialog. It closes the dialog, finishes the activity, then
 * records the click.
 */
final class PriceChangeBackClickListener implements View.OnClickListener {
        final NewFillOrderActivity activity;
        final JDDialog dialog;

        PriceChangeBackClickListener(NewFillOrderActivity activity, JDDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

        @Override
		public void onClick(View v) {
			dialog.dismiss();
			activity.finish();
			activity.onClickEventWithPageId("Neworder_ProdPriceChangedtoBacktoSee", "SettleAccounts_OrderNew");
		}
    }
