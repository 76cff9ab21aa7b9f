/*
 * Refresh step posted by the refresh listener. It hides the comment view when the host is a
 * JShopDynamicDetailActivity, then sets the comment view's mState to 0 and calls update.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;

/**
    * 刷新的具体执行者
*/
class JshopDyCommentRefreshRunnable implements Runnable {

	final JshopDyCommentRefreshListener parentListener;

	/**
	 * 构造函数
	 * @param parentListener JshopDyCommentRefreshListener
	 */
	JshopDyCommentRefreshRunnable(JshopDyCommentRefreshListener parentListener) {
		
		this.parentListener = parentListener;
	}

	@Override
	public void run() {
		if(parentListener.dyCommentView.activity instanceof JShopDynamicDetailActivity){
			((JShopDynamicDetailActivity)parentListener.dyCommentView.activity).hideCommentView();
		}
		// 0 is the same state the touch-up listener sets.
		parentListener.dyCommentView.mState = 0;
		parentListener.dyCommentView.update();
	}
}
