/*
 * Finishes Step3Activity and then dismisses the TipDialog2, so one click both closes the prompt
 * and leaves the setup step.
 */
package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class Step3ExitListener implements View.OnClickListener {

	final Step3Activity activity;
	final TipDialog2 dialog;

	Step3ExitListener(Step3Activity activity, TipDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		dialog.dismiss();
	}

}
