/*
 * Records where the finger went down. On up or cancel it settles the product page by direction and
 * posts a LoginRunnableCallback to the fragment after 500 ms.
 */
package com.weltetia.app.mall.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * 上海版首页触摸：手指抬起时推荐商品按滑动方向收起或展开，并检查屏幕内的楼层；事件仍交给滚动页
 */
class SHHomeTouchListener implements View.OnTouchListener {
	final JDHomeSHFragment fragment;
	private float downY;

	SHHomeTouchListener(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (fragment.mProductPageView != null) {
				// True when the finger ended lower than it started, e.g. down at 200 and up at
				// 260.
				fragment.mProductPageView.settle(event.getY() > downY);
			}
			fragment.postDelayed(new LoginRunnableCallback(fragment), 500);
			break;
		default:
			break;
		}
		// Returning false leaves the event to the view's own handling, so scrolling still works.
		return false;
	}
}
