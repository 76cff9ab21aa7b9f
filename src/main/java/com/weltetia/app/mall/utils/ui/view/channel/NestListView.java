/*
 * A ListView meant to sit inside a scrolling parent, which switches through
 * requestDisallowInterceptTouchEvent whether that parent may take over a gesture. When parentView
 * is a ScrollView, the list claims the gesture only once the ScrollView is scrolled to its bottom.
 * For any other parent it claims the gesture on every down. It hands the gesture back on up or
 * cancel, and during a move when the list is empty, or is at its top and dragged downward. While
 * parentView is null no switching happens.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.weltetia.app.mall.R;

/**
 * 可嵌套在ScrollView中的ListView，根据滚动位置决定是否允许父容器拦截触摸事件
 */
public class NestListView extends ListView {
	

	protected ViewGroup parentView;
	
	public NestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setFocusable(false);
		setFadingEdgeLength(0);
		setCacheColorHint(getResources().getColor(
				R.color.c_F3F5F7));
		setDividerHeight(0);
		
		setVerticalScrollBarEnabled(false);
		setSelector(R.color.transparent);
		
		setScrollingCacheEnabled(false);
	}
	
	/**
	 * 始终禁用越界滚动效果
	 * 
	 * @see android.view.View#setOverScrollMode(int)
	 */
	@Override
	public void setOverScrollMode(int mode) {
		// Whatever mode is requested, the view only ever gets OVER_SCROLL_NEVER.
		super.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (parentView != null && parentView instanceof ScrollView) {
				// The list takes the gesture inside a ScrollView only when the ScrollView cannot
				// scroll further down, so the outer page scrolls first.
				if (isScrolledToBottom()) {
					setParentInterceptable(false);
				}
			} else {
				setParentInterceptable(false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setParentInterceptable(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (isScrolledToBottom()) {
				setParentInterceptable(false); // 父容器已滚动到底部时，不允许父容器拦截事件
			}
			break;
		}
		// Interception itself is left to ListView. This method only sets the parent's permission.
		return super.onInterceptTouchEvent(ev);
	}


	/**
	 * 判断ScrollView是否到底，在父容器是ScrollView时有效
	 *
	 * @return 是否已滚动到底部
	 */
	private boolean isScrolledToBottom() {
		boolean isBottom = false;
		if (parentView != null && parentView instanceof ScrollView) {
			View childView = parentView.getChildAt(0);
			if (childView != null) {
				int scrollViewHeight = childView.getHeight();
				int currentPosition = parentView.getScrollY();
				// For example, with a child 2000 px tall and a ScrollView 800 px tall, scrollY of
				// 1199 or more counts as the bottom.
				if (currentPosition >= scrollViewHeight - parentView.getHeight() - 1) { // -1：实际操作有时候会有点偏差
					isBottom = true;
				}
			}
		}
		return isBottom;
	}
	
	/**
	 * A value of -1 means no gesture is being tracked.
	 */
	private float lastTouchY = -1f;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// If a gesture reaches here without a recorded down, the first event becomes the baseline,
		// so its move is 0.
		if (lastTouchY == -1f) {
			lastTouchY = event.getRawY();
		}
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastTouchY = -1f;
			
			break;

		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			// A positive value means the finger moved down since the last event.
			int move = (int) (event.getRawY() - lastTouchY);
			lastTouchY = event.getRawY();
			
			// 列表为空，或列表已在顶部且向下拉动时，允许父容器拦截事件
			ListAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 0) {
				if (getFirstVisiblePosition() == 0 && getChildCount() > 0
				        && getChildAt(0).getTop() == 0 && move > 0) {
					setParentInterceptable(true);
				}
			} else {
				setParentInterceptable(true);
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 告诉父容器，遇到适合自己处理的事件分发消息时，是否可以拦截
	 *
	 * @param interceptable 是否允许父容器拦截
	 */
	private void setParentInterceptable(boolean interceptable) {
		if (parentView != null) {
			// The value is inverted because the framework call takes "disallow", not "allow".
			parentView.requestDisallowInterceptTouchEvent(!interceptable);
		}
	}
}
