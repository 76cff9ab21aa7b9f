/*
 * Reloads the comment detail through loadCommentDetail whenever the bound view is clicked.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final EvaluateEditActivity activity;

	BackClickListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadCommentDetail();
	}
}
