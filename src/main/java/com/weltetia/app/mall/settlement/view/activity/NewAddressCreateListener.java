/*
 * Create handler of the new-address dialog: it reports the create click, opens the address page
 * through the activity, then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class NewAddressCreateListener implements View.OnClickListener {
	final NewFillOrderActivity activity;
	final JDDialog val$dialog;

	NewAddressCreateListener(NewFillOrderActivity activity, JDDialog dialog) {
		this.activity = activity;
		val$dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.onClickEventWithPageId("Neworder_NewAddressCreate", "SettleAccounts_OrderNew");
		activity.openAddressPage();
		val$dialog.dismiss();
	}
}
