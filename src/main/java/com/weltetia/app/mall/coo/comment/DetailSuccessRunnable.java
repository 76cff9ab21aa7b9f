/*
 * Carries the parsed comment detail from the load listener to showCommentDetail, which runs when
 * the activity processes the posted task.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.entity.CooCommentDetail;

final class DetailSuccessRunnable implements Runnable {

	final DetailLoadListener parent;
	final CooCommentDetail info;

	DetailSuccessRunnable(DetailLoadListener parentListener, CooCommentDetail commentInfo) {
		parent = parentListener;
		info = commentInfo;
	}

	@Override
	public void run() {
		parent.activity.showCommentDetail(info);
	}
}
