package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.entity.CooCommentReplyList;

/**
 * Delivers a parsed reply list and its load's refresh flag to onReplyListLoaded when the activity
 * runs the posted task.
 */
final class ListSuccessRunnable implements Runnable {

	final ListLoadListener parent;
	final CooCommentReplyList info;

	ListSuccessRunnable(ListLoadListener parentListener, CooCommentReplyList commentInfo) {
		parent = parentListener;
		info = commentInfo;
	}

	@Override
	public void run() {
		parent.activity.onReplyListLoaded(parent.isRefresh, info);
	}
}
