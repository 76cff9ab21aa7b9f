/*
 * Timer task that flips the soft keyboard's visibility through the input method service of the
 * dialog's context.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ToggleSoftInputTask extends TimerTask {

	final JDDialog dialog;

	ToggleSoftInputTask(JDDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void run() {
		InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS leaves
		// it open when it was shown with SHOW_FORCED.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
