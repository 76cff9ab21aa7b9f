/*
 * The inner pager of the dynamic figure view: it keeps its enclosing container from taking over
 * horizontal drags and reports when a touch ends. bind stores the parent and the cache mode and
 * registers this pager as its own touch listener. On each touch event the parent is told not to
 * intercept until the finger lifts or the gesture is cancelled, and at that point the touch-end
 * action runs. Every event is then passed on to ViewPager's handling and reported as consumed.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopDynamicFigureViewPager extends ViewPager implements View.OnTouchListener{
	public int size;
	private UseCacheHttpGroupUtil cacheUtil;
	private ViewGroup parent;
	private BaseActivity activity;
	private int touchSlop;
	private Runnable touchEndAction;
	public JShopDynamicFigureViewPager(Context context) {
		super(context);
		touchSlop = -DPIUtil.dip2px(2.0F);
		cacheUtil=new UseCacheHttpGroupUtil();
	}
	
	public JShopDynamicFigureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = -DPIUtil.dip2px(2.0F);
		cacheUtil=new UseCacheHttpGroupUtil();
	}

	public void bind(BaseActivity activity,ViewGroup parent,boolean useCacheFirst){
		cacheUtil.setOnlyUseCache(useCacheFirst);
		this.parent=parent;
		this.activity=activity;
		setOnTouchListener(this);
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(parent!=null){
				parent.requestDisallowInterceptTouchEvent(false);
			}
			if(touchEndAction!=null){
				touchEndAction.run();
			}
			break;
		default:
			if(parent!=null){
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		this.onTouchEvent(event);
		return true;
	}
	
	public void setTouchEndAction(Runnable touchEndAction) {
		this.touchEndAction = touchEndAction;
	}
}
