package com.weltetia.app.mall.coo.comment;

final class ListSuccessRunnable implements Runnable {

	final ListLoadListener parent;
	final CommentReplyList info;

	ListSuccessRunnable(ListLoadListener parentListener, CommentReplyList commentInfo) {
		parent = parentListener;
		info = commentInfo;
	}

	@Override
	public void run() {
		// Passes the load's isRefresh flag along with the parsed reply list.
		EvaluateDetailActivity.bindReplies(parent.activity, parent.isRefresh, info);
	}
}
