/*
 * Handles the left button of the dialog built by ShowPasswordDialogRunnable. It records the finish
 * event, dismisses the dialog, saves login info for the activity and then finishes the activity.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

 class FinishDialogListener implements View.OnClickListener{
	 final ShowPasswordDialogRunnable showTask;
	 final JDDialog dialog;
	 FinishDialogListener(ShowPasswordDialogRunnable showTask, JDDialog dialog)
	{
		this.showTask = showTask;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		JDMtaUtils.onClick(JdSdk.getInstance().getApplication(),"NewLogin_RegPsdFinish","SetPasswordActivity");
		dialog.dismiss();
		LoginUserBase.saveInfoAfterLogin(showTask.activity);
		showTask.activity.finish();
	}
}
