/*
 * Touch listener that sets the comment view's mState to 1 and calls update on every touch event.
 * It returns false so the event continues to other handlers.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 评论view的触摸监听类，不消费事件
 *
 */
class JshopDyCommentTouchDownListener implements View.OnTouchListener {
	
	final JshopDyCommentView dyCommentView;
	
	/**
	 * 构造函数
	 *
	 * @param dyCommentView JshopDyCommentView
	 */
	JshopDyCommentTouchDownListener(JshopDyCommentView dyCommentView) {
		this.dyCommentView = dyCommentView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dyCommentView.mState = 1;
		dyCommentView.update();
		return false;
	}
	
}
