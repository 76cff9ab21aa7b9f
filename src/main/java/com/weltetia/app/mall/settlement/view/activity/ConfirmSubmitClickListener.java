/*
 * Confirm handler of the earnest-agreement dialog: it checks the earnest switch on the activity's
 * presale holder, submits the order, then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ConfirmSubmitClickListener implements View.OnClickListener {
	final EarnestAgreeDialogTask owner;
	final JDDialog val$dialog;

	ConfirmSubmitClickListener(EarnestAgreeDialogTask owner, JDDialog dialog) {
		this.owner = owner;
		val$dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.activity.presaleEarnestHolder.earnestSwitch.setChecked(true);
		owner.activity.submitOrder();
		val$dialog.dismiss();
	}
}
