/*
 * Left dialog button for clearing records: it only dismisses the dialog and leaves the records
 * untouched.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ClearCancelListener implements View.OnClickListener {
	final JDDialog dialog;

	ClearCancelListener(JDDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
