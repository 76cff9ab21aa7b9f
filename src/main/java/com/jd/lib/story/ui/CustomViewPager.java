/*
 * A ViewPager whose swiping can be switched off: while the flag is false, both touch handlers
 * return false, so the pager neither intercepts nor handles drags.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	/**
	 * Starts false, so swiping stays off until setIsCanScroll(true) is called.
	 */
	private boolean mIsCanScroll;


	public void setIsCanScroll(boolean isCanScroll) {
		mIsCanScroll = isCanScroll;
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mIsCanScroll) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mIsCanScroll) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}
}
