/*
 * Click handler whose only effect is to dismiss the JDDialog it was built with, leaving
 * FlightDetailActivity as it is.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CloseDialogListener implements View.OnClickListener {
	final FlightDetailActivity activity;
	final JDDialog dialog;

	CloseDialogListener(FlightDetailActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
