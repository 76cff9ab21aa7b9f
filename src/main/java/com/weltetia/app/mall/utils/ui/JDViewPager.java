/*
 * A ViewPager whose touch paging can be switched off; setCurrentItem still works either way.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页的 ViewPager（setCanScroll(false) 时只能由代码翻页）
 */
public class JDViewPager extends ViewPager {

	private boolean canScroll = true;

	public JDViewPager(Context context) {
		super(context);
	}

	public JDViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Short-circuits, so when paging is off the pager neither intercepts touches from its
		// children nor passes events to its own drag tracking.
		return canScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return canScroll && super.onTouchEvent(event);
	}
}
