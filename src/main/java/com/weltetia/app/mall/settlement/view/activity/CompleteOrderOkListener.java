/*
 * On the OK button of a pay-failure dialog, runs CompleteOrderActivity.access$7200 on the holder's
 * activity and then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CompleteOrderOkListener implements View.OnClickListener {
	final PayFailedDialogTask holder;
	final JDDialog dialog;
	CompleteOrderOkListener(PayFailedDialogTask holder, JDDialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		CompleteOrderActivity.access$7200(holder.activity);
		dialog.dismiss();
	}
}
