/*
 * A ScrollView that shares vertical drags with an outer parentGroup. onOverScrolled records
 * whether the content is held at its top or bottom edge, and onTouchEvent uses that together with
 * each move's direction to decide whether parentGroup may intercept the gesture. While
 * parentGroup's context is a WorthbuyAlbumActivity whose isLastPage() returns false, the view
 * neither intercepts nor handles touches.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAlbumActivity;

public class WorthbuyAlbumScrollView extends ScrollView {

	private ViewGroup parentGroup;
	private float diffX;
	private float diffY;
	private boolean topOverScrolled = false;
	private boolean bottomOverScrolled = false;
	/**
	 * The value -1 marks no previous touch position; onTouchEvent fills it in and ACTION_UP resets
	 * it.
	 */
	private float mLastY = -1;
	private float mLastX = -1;
	
	public WorthbuyAlbumScrollView(Context context) {
		super(context);
		initView();
	}
	public WorthbuyAlbumScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		setVerticalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}
	
	public void setParentGroup(ViewGroup parentGroup){
		this.parentGroup = parentGroup;
	}
	
	@Override
	protected void onOverScrolled(int scrollX, int scrollY,
			boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// A scrollY of 0 means the top edge; any other clamped position counts as the bottom.
		if(scrollY == 0){
			topOverScrolled = clampedY;
			bottomOverScrolled = false;
		}else{
			topOverScrolled = false;
			bottomOverScrolled = clampedY;
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(parentGroup != null && parentGroup.getContext() instanceof WorthbuyAlbumActivity && !((WorthbuyAlbumActivity)parentGroup.getContext()).isLastPage()){
			return false;
		}else{
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(parentGroup != null && parentGroup.getContext() instanceof WorthbuyAlbumActivity && !((WorthbuyAlbumActivity)parentGroup.getContext()).isLastPage()){
			return false;
		}else{	
			// Covers a gesture whose first event handled here is not ACTION_DOWN, so the first
			// delta is zero rather than measured from -1.
			if(mLastY == -1){
				mLastY = ev.getRawY();
			}
			if(mLastX == -1){
				mLastX = ev.getRawX();
			}
			switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				mLastX = ev.getRawX();
				if(parentGroup != null) {
					parentGroup.requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
					diffY = ev.getRawY() - mLastY; 
					diffX = ev.getRawX() - mLastX;
				if(parentGroup != null){
					// Example: at the top edge, a move of 30 px down and 10 px across lets
					// parentGroup take over the drag.
					if(diffY > 0 && Math.abs(diffY) > Math.abs(diffX) && topOverScrolled){
						
						parentGroup.requestDisallowInterceptTouchEvent(false);
					}else if(diffY < 0 && Math.abs(diffY) > Math.abs(diffX) && bottomOverScrolled){
						parentGroup.requestDisallowInterceptTouchEvent(false);
					}else {
						// Any other move keeps parentGroup from intercepting, so this view keeps
						// scrolling.
						parentGroup.requestDisallowInterceptTouchEvent(true);
					}
				}
				mLastY = ev.getRawY();
				mLastX = ev.getRawX();
				break;
			case MotionEvent.ACTION_UP:
				mLastY = -1;
				mLastX = -1;
				if(parentGroup != null){
					parentGroup.requestDisallowInterceptTouchEvent(true);
				}
				break;
			}
			return super.onTouchEvent(ev);
		}
	}
}
