/*
 * Left-button handler of the earnest-agreement dialog that only dismisses it; the earnest switch
 * and the order are left as they are.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissDialogClickListener implements View.OnClickListener {
	final EarnestAgreeDialogTask owner;
	final JDDialog val$dialog;

	DismissDialogClickListener(EarnestAgreeDialogTask owner, JDDialog dialog) {
		this.owner = owner;
		val$dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		val$dialog.dismiss();
	}
}
