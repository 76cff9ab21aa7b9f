/*
 * Handles the cancel button of the message-code screen's confirmation dialog. For "back" it
 * records a cancel event and calls toLogin; every action then dismisses the dialog.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class InputBackCancelListener implements View.OnClickListener {
	final InputMessageCodeActivity activity;
	final String action;
	final JDDialog dialog;

	InputBackCancelListener(InputMessageCodeActivity activity, String action, JDDialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		if (action.equals("back")) {
			JDMtaUtils.onClick(JdSdk.getInstance().getApplication(),"NewLogin_RegVerifyBackWindowCancel","InputMessageCodeActivity");
			// toLogin runs before dismiss here, the reverse of the order in
			// InputBackConfirmListener.
			activity. toLogin();
		}
		dialog.dismiss();
	}
}
