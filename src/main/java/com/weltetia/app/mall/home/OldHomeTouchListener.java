/*
 * mScrollState is 1 while a finger is down and 0 after lift or cancel. On lift the product view
 * gets true for an upward swipe, where the release Y is above the down Y. Returning false lets the
 * scroll page handle every event.
 */
package com.weltetia.app.mall.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * 旧版首页触摸：手指抬起时商品楼层按滑动方向定下展开或折叠；事件仍交给滚动页
 */
class OldHomeTouchListener implements View.OnTouchListener {
	final JDHomeOldFragment fragment;
	private float downY;

	OldHomeTouchListener(JDHomeOldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			fragment.mScrollState = 1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			fragment.mScrollState = 0;
			if (fragment.mProductView != null) {
				fragment.mProductView.adjustHeight(event.getY() < downY);
			}
			break;
		default:
			break;
		}
		return false;
	}
}
