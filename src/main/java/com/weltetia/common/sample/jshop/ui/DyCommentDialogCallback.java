/*
 * Confirmation-dialog listener bound to one comment. Confirming logs and calls deleteComment on
 * the comment view with that comment; cancelling only logs, so no request is made.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.sample.jshop.util.DialogActionListener;
import com.weltetia.corelib.utils.Log;

final class DyCommentDialogCallback
		implements DialogActionListener {
	final JshopDyCommentView dyCommentView;
	final JshopComment.JshopDynamicComment comment;

	DyCommentDialogCallback(JshopDyCommentView dyCommentView,
			JshopComment.JshopDynamicComment comment) {
		this.dyCommentView = dyCommentView;
		this.comment = comment;
	}

	@Override
	public final void onConfirm() {
		Log.d("JshopCommentInputView", "onConfirm");
		this.dyCommentView.deleteComment(comment);
	}

	@Override
	public final void onCancel() {
		Log.d("JshopCommentInputView", "onCancel");
	}
}
