package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * "保存内容" after a failed submit: keeps the edit as a draft and closes the page.
 */
final class SendFailSaveListener implements View.OnClickListener {
	final EvaluateEditActivity activity;

	SendFailSaveListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendFailDialog.dismiss();
		activity.saveDraft(activity.contentEdit.getText().toString().trim());
		activity.finish();
	}
}
