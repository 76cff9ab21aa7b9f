/*
 * Confirm-button listener for the message-code screen's confirmation dialog; for "back" it records
 * a confirm event before leaving.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

 class InputBackConfirmListener implements View.OnClickListener {
    final InputMessageCodeActivity activity;
	final String action;
	final JDDialog dialog;
	InputBackConfirmListener(InputMessageCodeActivity activity,  String action, JDDialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	/**
	 * For "back", it dismisses and goes to login. Other actions only dismiss.
	 */
	public void onClick(View view) {
		// For "back", cancel and confirm both end in toLogin; only the recorded event name and the
		// order of dismiss and toLogin differ.
		if (action.equals("back")) {
			JDMtaUtils.onClick(JdSdk.getInstance().getApplication(),"NewLogin_RegVerifyBackWindowConfirm","InputMessageCodeActivity");
			dialog.dismiss();
			activity. toLogin();
		} else {
			dialog.dismiss();
		}
	}
}
