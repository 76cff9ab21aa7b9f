/*
 * HTTP callback holding a JshopCommentInputView; all four events (start, end, error and progress)
 * do nothing.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.utils.HttpGroup;

final class CommentInputHttpListener
		implements HttpGroup.OnAllListener {
	final JshopCommentInputView commentInputView;

	CommentInputHttpListener(JshopCommentInputView commentInputView) {
		this.commentInputView = commentInputView;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}

	@Override
	public void onProgress(int paramInt1, int paramInt2) {
	}
}
