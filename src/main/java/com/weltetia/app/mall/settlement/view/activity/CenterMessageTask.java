/*
 * Runnable posted to the earnest dialog's message view that centers the message text; posting it
 * defers the change until the view runs its queued work.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.Gravity;

import com.weltetia.common.ui.JDDialog;

class CenterMessageTask implements Runnable {
	final EarnestAgreeDialogTask owner;
	final JDDialog val$dialog;
	
	CenterMessageTask(EarnestAgreeDialogTask owner, JDDialog dialog) {
		this.owner = owner;
		val$dialog = dialog;
	}

	@Override
	public void run() {
		val$dialog.messageView.setGravity(Gravity.CENTER);
	}
}
