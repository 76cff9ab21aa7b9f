/*
 * ViewPager whose touch handling depends on scrollEnabled. That flag starts false and this class
 * never sets it, so swipes are ignored and pages change only through setCurrentItem.
 */
package com.weltetia.app.mall.guangguang.account;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GuangguangViewPager extends ViewPager
{

	public GuangguangViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	private boolean scrollEnabled;

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Returning false claims no touch, so events go to other views instead of paging.
		if(!scrollEnabled){
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if(!scrollEnabled){
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	
}
