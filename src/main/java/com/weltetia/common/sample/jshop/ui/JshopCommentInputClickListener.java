/*
 * Handles clicks in the comment input area. The no-comment layout and the praise button each pass
 * their own praise runnable to LoginUserHelper.executeLoginRunnable along with the view's
 * activity. Clicks from any other view id are ignored.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserHelper;

/**
 * 评论输入框部分的监听类
 *
 */
class JshopCommentInputClickListener implements View.OnClickListener {
	
	final JshopCommentInputView commentInputView;
	
	/**
	 * 构造函数
	 * @param commentInputView JshopCommentInputView
	 */
	JshopCommentInputClickListener(JshopCommentInputView commentInputView) {
		this.commentInputView = commentInputView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.no_comment_layout:
				LoginUserHelper.getInstance().executeLoginRunnable(commentInputView.activity,new JshopCommentInputLoginRunnable(this));
				break;

			case R.id.comment_zan:
				LoginUserHelper.getInstance().executeLoginRunnable(commentInputView.activity,new JshopCommentInputLoginCheckRunnable(this));
				break;

		}
	}

}
