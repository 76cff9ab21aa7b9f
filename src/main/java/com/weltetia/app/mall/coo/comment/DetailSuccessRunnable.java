package com.weltetia.app.mall.coo.comment;

final class DetailSuccessRunnable implements Runnable {

	final DetailLoadListener parent;
	final CommentInfo2 info;

	DetailSuccessRunnable(DetailLoadListener parentListener, CommentInfo2 commentInfo) {
		parent = parentListener;
		info = commentInfo;
	}

	@Override
	public void run() {
		// info is the parsed "commentDetailInfo" object from the detail response.
		EvaluateDetailActivity.bindCommentInfo(parent.activity, info);
	}
}
