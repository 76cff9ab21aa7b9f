/*
 * Cancel handler for the address-switch dialog: it reports the cancel click under the order page
 * id, then closes the dialog without changing the address.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;

class AddressSwitchCancelListener implements View.OnClickListener {
	final NewFillOrderActivity activity;
	final JDCheckDialog checkDialog;

	AddressSwitchCancelListener(NewFillOrderActivity activity, JDCheckDialog checkDialog) {
		this.activity = activity;
		this.checkDialog = checkDialog;
	}

	@Override
	public void onClick(View v) {
		activity.onClickEventWithPageId("Neworder_AddressSwitchCancel", "SettleAccounts_OrderNew");
		checkDialog.dismiss();
	}
}
