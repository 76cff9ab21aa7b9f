/*
 * Closes the TipDialog2 it was given when clicked, leaving Step3Activity open; Step3MessageHandler
 * uses it for the confirm button of its what-5 dialog.
 */
package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class Step3DismissListener implements View.OnClickListener {

	final Step3Activity activity;
	final TipDialog2 dialog;

	Step3DismissListener(Step3Activity activity, TipDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
