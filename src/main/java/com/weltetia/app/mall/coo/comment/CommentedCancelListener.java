package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * The product is already evaluated and the user does not want to see it: the page closes.
 */
final class CommentedCancelListener implements View.OnClickListener {
	final EvaluateEditActivity activity;

	CommentedCancelListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentDialog.dismiss();
		activity.finish();
	}
}
