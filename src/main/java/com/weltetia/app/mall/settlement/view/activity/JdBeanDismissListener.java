/*
 * Dismiss listener of the bean-error dialog that clears activity.dialogShowing, so JdBeanErrorTask
 * can show its dialog again.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class JdBeanDismissListener implements DialogInterface.OnDismissListener {
	final JdBeanErrorTask owner;

	JdBeanDismissListener(JdBeanErrorTask owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.activity.dialogShowing = false;
	}
}
