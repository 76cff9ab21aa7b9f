/*
 * Closes the given JDDialog through cancel() when clicked; the Step3Activity it holds is left open
 * and untouched.
 */
package com.jd.lib.now;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogCancelListener implements View.OnClickListener {

	final Step3Activity activity;
	final JDDialog jdDialog;
	
	DialogCancelListener(Step3Activity activity, JDDialog jdDialog) {
		this.activity = activity;
		this.jdDialog = jdDialog;
	}

	@Override
	public void onClick(View v) {
        jdDialog.cancel();
	}

}
