/*
 * Touch listener that sets the comment view's mState to 0 and calls update on every touch event.
 * It returns true so the event is consumed here.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 评论view的触摸监听类，消费事件
 *
 */
class JshopDyCommentTouchUpListener implements View.OnTouchListener {
	
	final JshopDyCommentView dyCommentView;
	
	/**
	 * 构造函数
	 *
	 * @param dyCommentView JshopDyCommentView
	 */
	JshopDyCommentTouchUpListener(JshopDyCommentView dyCommentView) {
		this.dyCommentView = dyCommentView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dyCommentView.mState = 0;
		dyCommentView.update();
		return true;
	}
	
}
