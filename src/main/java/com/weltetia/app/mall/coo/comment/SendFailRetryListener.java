package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * "尝试发送" after a failed submit: closes the dialog and submits again.
 */
final class SendFailRetryListener implements View.OnClickListener {
	final EvaluateEditActivity activity;

	SendFailRetryListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendFailDialog.dismiss();
		activity.submit();
	}
}
