/*
 * A ListView that shares touch gestures with the nearest ScrollView above it. On touch down it
 * asks that ScrollView not to intercept, so the list scrolls itself; it releases on up or cancel,
 * and also mid-drag when it holds data, is at its top and the finger moves down. Outside code
 * calls onMoveMotionEvent to grow the list to the ScrollView's height, or shrink it to minHeight
 * and drop its adapter. Every path checks for a missing ScrollView and does nothing if there is
 * none.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

public class JshopListView extends ListView {

	private ScrollView parentScrollView;

	/**
	 * -1 means no earlier Y has been recorded for the current gesture.
	 */
	private float mLastY = -1;
	/**
	 * Used directly as the layout height in px by collapse.
	 */
	public int minHeight = 60; // 此处修改最小高度即可
	/**
	 * Public flag set by outside code; expand only happens while it is true.
	 */
	public boolean isBottom;
	/**
	 * 0 means not yet read; getMaxHeight fills it in and keeps it.
	 */
	private int maxHeight;

	public JshopListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ViewParent p = getParent();
		// Walks up the parent chain; if no ScrollView is found, p ends null and parentScrollView
		// stays null.
		while (p != null && !(p instanceof ScrollView)) {
			p = p.getParent();
		}
		parentScrollView = (ScrollView) p;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.d("JshopListView", "getLayoutParams().height = " + getLayoutParams().height);
			if (parentScrollView != null) {
				// Asks the parent to stop intercepting, so the list gets the drag first.
				setParentScrollAble(false);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			setParentScrollAble(true);
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds the last Y if the gesture began without an ACTION_DOWN here, so the first move
		// gives a delta of 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1; // reset
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen Y is used so the delta is not skewed by the list moving; a positive value
			// means the finger moved down.
			int deltaY = (int) (ev.getRawY() - mLastY);
			mLastY = ev.getRawY();
			
			//有数据 && 列表滑动到顶部 && 继续下拉
			if (mHasData && getFirstVisiblePosition() == 0
					&& getChildCount() > 0 && getChildAt(0).getTop() == 0
					&& deltaY > 0) {

				// Gives the drag back to the ScrollView so pulling down past the top scrolls the
				// page and not the list.
				setParentScrollAble(true);
			}
			Log.d("JshopListView", "deltaY = " + deltaY);
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 是否允许事件穿透
	 * @param flag
	 */
	private void setParentScrollAble(boolean flag) {
		if (parentScrollView != null) {
			// Inverts the flag: allowing the parent to scroll means no longer disallowing its
			// interception.
			parentScrollView.requestDisallowInterceptTouchEvent(!flag); 
		}
	}

	public int getMaxHeight() { 
		// Read lazily and kept once nonzero; before the ScrollView is laid out this returns 0 and
		// tries again on the next call.
		if(maxHeight == 0 && parentScrollView != null){
			maxHeight = parentScrollView.getHeight();
		}
		Log.d("JshopListView", "maxHeight = " + maxHeight);
		return maxHeight;
	}

	/**
	 * A negative delta expands while isBottom is set and the list is not already full height; a
	 * positive delta collapses once the ScrollView's scroll is at or under the threshold.
	 */
	public void onMoveMotionEvent(int delta) {
		if (parentScrollView != null && parentScrollView.getChildCount() != 0) {
			if (delta < 0 && isBottom && getHeight() != getMaxHeight()) {
				expand();
			} else if (delta > 0 && parentScrollView.getScrollY() <= getScrollThreshold() && getHeight() != minHeight) {
				collapse();
			}
		}
	}

	private void collapse() {
		// The cast needs the list to sit directly inside a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.height = minHeight;
		setLayoutParams(params);
		// 关键点--清空数据
		setAdapter(null);
		// With this false, onTouchEvent stops handing downward drags to the ScrollView until
		// outside code sets it true again.
		mHasData = false;
	}

	private int getScrollThreshold(){
		// Example: top 1400, minHeight 60 and maxHeight 1200 give 260, so collapse happens once
		// the ScrollView is scrolled to 260 or less.
		return getTop() + minHeight - getMaxHeight();
	}

	private void expand() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		// Fills the ScrollView's visible height; this keeps the adapter, unlike collapse.
		params.height = getMaxHeight();
		setLayoutParams(params);
	}

	/**
	 * Starts true so the release-to-parent check works before any collapse.
	 */
	public boolean mHasData = true;
}
