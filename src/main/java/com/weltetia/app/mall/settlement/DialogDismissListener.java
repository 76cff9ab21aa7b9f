/*
 * When the dialog it watches is dismissed, calls dismiss on the JDDialog it was built with; the
 * host reference is only stored.
 */
package com.weltetia.app.mall.settlement;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final Object host;
	final JDDialog dialog;

	DialogDismissListener(final Object settlementDialog, final JDDialog dialog) {
		host = settlementDialog;
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dlg) {
		dialog.dismiss();
	}
}
