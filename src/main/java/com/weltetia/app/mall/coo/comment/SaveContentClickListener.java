package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * "保存内容" after the install comment failed to send: the typed text is kept in the draft together
 * with the ratings, then the page closes.
 */
final class SaveContentClickListener implements View.OnClickListener {
	final EvaluateActivity activity;
	final String content;

	SaveContentClickListener(EvaluateActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		activity.sendFailDialog.dismiss();
		activity.installContent = content;
		EvaluateActivity.saveEditContent(activity);
		activity.finish();
	}
}
