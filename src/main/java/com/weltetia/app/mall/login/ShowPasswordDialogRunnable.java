/*
 * Builds and shows a style-1 dialog with the given title and message, wiring its left button to
 * FinishDialogListener so that pressing it saves login info and finishes the activity.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

class ShowPasswordDialogRunnable implements Runnable{
	final SetPasswordActivity activity;
	final String title;
	final String message;

	ShowPasswordDialogRunnable(SetPasswordActivity activity, String title, String message)
	{
		this.activity = activity;
		this.title = title;
		this.message = message;
	}

	public void run()
	{
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, title, message);
		dialog.setOnLeftButtonClickListener(new FinishDialogListener(this,dialog));
		dialog.show();
	}
}
