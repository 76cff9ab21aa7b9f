/*
 * When the bean input dialog is cancelled, calls the activity's postShowDialog with 0.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

final class JdBeanDialogCancelListener implements DialogInterface.OnCancelListener {
	final JdBeanClickListener parent;
	JdBeanDialogCancelListener(JdBeanClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		parent.activity.postShowDialog(0);
	}
}
