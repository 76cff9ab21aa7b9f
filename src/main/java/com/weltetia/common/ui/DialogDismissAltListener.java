/*
 * Click listener that dismisses the JDDialog it was created with, whatever view raised the click.
 */
package com.weltetia.common.ui;

import android.view.View;

final class DialogDismissAltListener implements  android.view.View.OnClickListener {
	final JDDialogFactory factory;
	final JDDialog dialog;

	DialogDismissAltListener(JDDialogFactory factory, JDDialog jddialog) {
		super();
		this.factory = factory;
		this.dialog = jddialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
