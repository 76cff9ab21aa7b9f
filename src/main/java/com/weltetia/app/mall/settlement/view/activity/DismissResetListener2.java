package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class DismissResetListener2 implements DialogInterface.OnDismissListener {
	final EarnestAgreeDialogTask owner;

	DismissResetListener2(EarnestAgreeDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.activity.dialogOpen = false;
	}
}
