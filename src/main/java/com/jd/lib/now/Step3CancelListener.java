/*
 * Dismisses only the TipDialog2 when clicked; unlike Step3ExitListener, it leaves Step3Activity
 * running afterwards.
 */
package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class Step3CancelListener implements View.OnClickListener {

	final Step3Activity activity;
	final TipDialog2 dialog;
	
	Step3CancelListener(Step3Activity activity, TipDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
