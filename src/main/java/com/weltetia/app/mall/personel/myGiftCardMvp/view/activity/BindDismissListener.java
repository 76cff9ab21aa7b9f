/*
 * Clears the bind activity's dialog-shown flag when the success dialog closes, so a later
 * successful bind can show the dialog again.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.content.DialogInterface;

final class BindDismissListener implements DialogInterface.OnDismissListener {

	final BindResultRunnable owner;
	BindDismissListener(BindResultRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		owner.activity.bindDialogShown = false;
	}
}
