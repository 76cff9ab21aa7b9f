package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * "尝试发送" after the install comment failed to send: closes the dialog and sends again.
 */
final class RetrySendClickListener implements View.OnClickListener {
	final EvaluateActivity activity;

	RetrySendClickListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendFailDialog.dismiss();
		EvaluateActivity.submitInstallComment(activity);
	}
}
