/*
 * Click handler for a dialog on the message-code screen. It dismisses the dialog, and for the
 * "back" action it also records a tracking event and leaves the screen.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DialogClickListener implements View.OnClickListener {

	final String action;

	final InputMessageCodeActivity activity;

	final JDDialog dialog;

	DialogClickListener(InputMessageCodeActivity activity, String action, JDDialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// action must be non-null. The "back" branch dismisses before leaving, then returns.
		if (this.action.equals("back")) {
			// The event is recorded before the dialog closes, so the back confirmation is counted
			// even if leaving the screen fails.
			JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegVerifyBackWindowConfirm",
					"InputMessageCodeActivity");
			this.dialog.dismiss();
			InputMessageCodeActivity.onBackConfirmed(this.activity);
			return;
		}
		// Any other action only closes the dialog and keeps the user on the screen.
		this.dialog.dismiss();
	}
}
