/*
 * Click handler that closes a cashier-desk dialog by cancelling the dialog instance it was given
 * when constructed.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

 final class DialogCancelListener implements View.OnClickListener {
	final CashierDeskActivity activity;
	final JDDialog jdDialog;
	DialogCancelListener(CashierDeskActivity activity, JDDialog jdDialog) {
		this.activity = activity;
		this.jdDialog = jdDialog;
	}
	@Override
	public final void onClick(View v) {
		jdDialog.cancel();
	}
}
