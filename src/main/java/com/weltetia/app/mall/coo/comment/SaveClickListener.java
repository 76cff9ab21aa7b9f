package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * The save prompt's "save": the text and pictures are kept as this ware's draft and the page closes.
 */
final class SaveClickListener implements View.OnClickListener {
	final EvaluateEditAgainActivity activity;

	SaveClickListener(EvaluateEditAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EvaluateEditAgainActivity.saveCommentEdit(activity, activity.contentEdit.getText().toString().trim());
		activity.finish();
	}
}
