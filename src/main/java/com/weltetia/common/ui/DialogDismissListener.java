/*
 * Click listener that dismisses the dialog it was created with, whichever view was clicked.
 */
package com.weltetia.common.ui;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final JDDialogFactory factory;
	final JDDialog dialog;

	DialogDismissListener(JDDialogFactory factory, JDDialog dialog) {
		super();
		this.factory = factory;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
