/*
 * Dialog button handler that reports a click to the error activity with code 0, whichever button
 * was pressed.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
	final ErrorActivity errorActivity;

	ErrorDismissListener(ErrorActivity errorActivity) {
		this.errorActivity = errorActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		errorActivity.onDialogClick(0);
	}
}
