package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.entity.CooCommentDetail;
import com.weltetia.app.mall.coo.comment.loader.CommentDetailLoader;

/**
 * The original evaluation for the again page: once loaded the page is set up and shows it; a failure
 * shows the error view with its retry button.
 */
final class CommentDetailCallback implements CommentDetailLoader.Callback {
	final EvaluateEditAgainActivity activity;

	CommentDetailCallback(EvaluateEditAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDetailLoaded(CooCommentDetail detail) {
		if (activity.mIsDestroy) {
			return;
		}
		if (activity.picGridAdapter == null) {
			EvaluateEditAgainActivity.initViews(activity);
		}
		EvaluateEditAgainActivity.showCommentDetail(activity, detail);
	}

	@Override
	public void onDetailFailed() {
		if (!activity.mIsDestroy) {
			activity.showNetworkError(true);
		}
	}
}
