/*
 * Turns gestures on the horizontal list into scrolling and item callbacks. Down and fling events
 * go back to the list itself. Scroll adds the finger's distance to the list's mNextX and requests
 * a layout, and it also decides whether the parent may take over the touch. Taps and long presses
 * are matched to a child by its on-screen bounds and reported at adapter position leftIndex + 1 +
 * child index.
 */
package com.weltetia.common.sample.jshop.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势的监听对象
 *
 */
class JShopDynamicListGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final JShopDynamicHorizontalListView listView;

	JShopDynamicListGestureListener(JShopDynamicHorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
			return listView.onDown(e);
	}
    
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}
    
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		
	      // dragRight is true when the start X is greater than the current X, which is the motion
	      // that raises mNextX. Equal X leaves it false.
	      boolean dragRight = false;
	      if((e1.getX()-e2.getX())<0){
	    	  dragRight = false;
	      }else if((e1.getX()-e2.getX())>0){
	    	  dragRight = true;
	      }
	      // While mNextX is strictly between 0 and mMaxX, the list keeps the touch. At or past an
	      // edge, the parent may intercept only when the drag pushes further out, for example
	      // dragRight at mMaxX, or a rightward finger move at 0.
	      if(listView.mNextX>0&&listView.mNextX<listView.mMaxX){
	    	  listView.requestDisallowInterceptTouchEvent(true);
	      }else{
	    	  listView.requestDisallowInterceptTouchEvent(true);
	    	  if(dragRight&&listView.mNextX>=listView.mMaxX){
	    	  	  listView.requestDisallowInterceptTouchEvent(false);
	    	  }
	    	  if(!dragRight&&listView.mNextX<=0){
	    	  	  listView.requestDisallowInterceptTouchEvent(false);
	    	  }
	      }
		// 累加滚动距离
		listView.mNextX += (int) distanceX;
		// The new mNextX takes effect only on the next layout pass.
		listView.requestLayout();
		return true;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {//监听item的单击事件
		// Only the first child whose bounds contain the tap is reported, because the loop breaks
		// after it.
		for (int i = 0; i < listView.getChildCount(); i++) {//遍历所有子view	
			View child = listView.getChildAt(i);
			if (isTouchInView(e, child)) {
				if(listView.onItemClickListener != null){
					// Child i maps to adapter position leftIndex + 1 + i. For example, with
					// leftIndex 4, child 0 is position 5.
					listView.onItemClickListener.onItemClick(listView, child, listView.leftIndex + 1 + i, listView.mAdapter.getItemId(listView.leftIndex + 1 + i));
				}
				if(listView.onItemSelectedListener != null){
					listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftIndex + 1 + i, listView.mAdapter.getItemId(listView.leftIndex + 1 + i));
				}
				break;
			}
		}
		// Returns true even when no child was hit, so the tap still counts as handled.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {//监听子view的长按事件
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {//遍历所有子view	
			View child = listView.getChildAt(i);
			if (isTouchInView(e, child)) {
				if(listView.onItemLongClickListener != null){
					listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftIndex + 1 + i, listView.mAdapter.getItemId(listView.leftIndex + 1 + i));
				}
				break;
			}
		}
	}

	/**
	 * Compares the event's raw screen coordinates with the child's on-screen rectangle, so both
	 * sides use the same coordinate space.
	 */
	private boolean isTouchInView(MotionEvent e, View view) {
	        Rect frame = new Rect();
			int[] location1 = new int[2] ;
			view.getLocationOnScreen(location1) ;
			frame.set(location1[0], location1[1], location1[0] + view.getWidth(), location1[1] + view.getHeight());
	        return frame.contains((int) e.getRawX(), (int) e.getRawY());
	    }
}
