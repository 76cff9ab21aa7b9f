/*
 * ViewPager whose touch handlers catch exceptions from the base class and report the event as
 * unhandled.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerFixed(Context context) {
		super(context);
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any Exception here is printed and false is returned.
		boolean boo = false;
		try {
			boo = super.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return boo;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean boo = false;
		try {
			boo = super.onInterceptTouchEvent(ev);
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
		return boo;
	}
}
