/*
 * Dismiss listener that clears dialogOpen on the activity held by its owning
 * EarnestAgreeDialogTask, however the dialog closes.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class EarnestAgreeDismissListener implements DialogInterface.OnDismissListener {
	final EarnestAgreeDialogTask owner;

	EarnestAgreeDismissListener(EarnestAgreeDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.activity.dialogOpen = false;
	}
}
