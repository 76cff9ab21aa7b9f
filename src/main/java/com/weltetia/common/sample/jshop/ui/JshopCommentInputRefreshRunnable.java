/*
 * Refreshes the praise count on both zanNum and noCommentNum, and the comment count, from a single
 * ActivityInfo2, then makes both praise layouts clickable again. The bean used is the one passed
 * at construction, not the view's current commentData.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;

/**
 * 刷新评论
 *
 */
class JshopCommentInputRefreshRunnable implements Runnable {
	final JshopCommentInputView commentInputView;
	final ActivityInfo2 commentBean;
	
	/**
	 * 构造函数
	 * @param commentInputView JshopCommentInputView
	 * @param commentBean ActivityInfo2
	 */
	JshopCommentInputRefreshRunnable(JshopCommentInputView commentInputView, ActivityInfo2 commentBean) {
		this.commentInputView = commentInputView;
		this.commentBean = commentBean;
	}
	
	@Override
	public void run() {
		commentInputView.updatePraiseView(commentInputView.zanNum, commentBean);
		commentInputView.updatePraiseView(commentInputView.noCommentNum, commentBean);
		commentInputView.updateCommentView(commentInputView.commentNum, commentBean);//更新评论数
		// Clickability is restored only after all three views have been updated.
		commentInputView.zanLayout.setClickable(true);
		commentInputView.noCommentLayout.setClickable(true);
	}
}
