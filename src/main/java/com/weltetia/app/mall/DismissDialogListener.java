/*
 * Dialog click listener that dismisses the dialog it was built with, whichever button was pressed.
 */
package com.weltetia.app.mall;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainFrameActivity activity;
	final AlertDialog dialog;

	DismissDialogListener(MainFrameActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialog.dismiss();
	}
}
