/*
 * Reloads the comment detail when the retry view is clicked.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	final EvaluateDetailActivity activity;

	RetryClickListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadCommentDetail();
	}
}
