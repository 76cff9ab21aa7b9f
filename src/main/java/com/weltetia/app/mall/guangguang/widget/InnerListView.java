/*
 * A ListView nested in a ScrollView that decides, gesture by gesture, whether the parent
 * ScrollView or the list handles vertical drags. Both touch hooks compare the parent's scroll
 * position with scrollThreshold and check whether the list is at its top. They then switch the
 * parent's interception on or off through requestParentDisallowIntercept. setParentScrollView must
 * be called before the first touch arrives, because every touch path reads parentScrollView.
 */
package com.weltetia.app.mall.guangguang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView {

    private ScrollView parentScrollView;

    // Scroll position of the parent ScrollView from which the parent keeps the touch events.
    private int scrollThreshold;
    
    /**
     * -1 marks that no gesture is being tracked. onTouchEvent seeds these values from the first
     * event it sees and resets them on up or cancel.
     */
    private float lastTouchY = -1;
    private float lastTouchX = -1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
        // On down, the list keeps the gesture when the parent is scrolled past the threshold or
        // the list is not at its top. Only a list at its top, under a parent below the threshold,
        // lets the parent intercept.
        case MotionEvent.ACTION_DOWN:
            if(isParentScrolledPastThreshold()){
                requestParentDisallowIntercept(false);
            } else {
                if(!isAtTop()){
                    requestParentDisallowIntercept(false);
                } else {
                    requestParentDisallowIntercept(true);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // When a gesture ends, the parent is allowed to intercept again unless it sits past
            // the threshold.
            if (isParentScrolledPastThreshold()) {
                requestParentDisallowIntercept(false);
            } else {
                requestParentDisallowIntercept(true);
            }
            break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	if (lastTouchY == -1) {
        	lastTouchY = ev.getRawY();
		}
        if (lastTouchX == -1) {
			lastTouchX = ev.getRawX();
		}
        switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			lastTouchX = ev.getRawX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastTouchY = -1;
			lastTouchX = -1;
			break;
		case MotionEvent.ACTION_MOVE:
	    	// The delta is measured from the previous move (or the down point). Example: a finger
	    	// 30px above its last position gives deltaY -30 and scrollBy(0, 30) on that move.
	    	final int deltaY = (int) (ev.getRawY() - lastTouchY);
	    	lastTouchY = ev.getRawY();
			// A downward drag while the list is at its top is handed to the parent.
			if (isAtTop()&&deltaY>0) {
				requestParentDisallowIntercept(true);
				break;
			}
			// Below the threshold, a downward drag goes to the parent. An upward drag is kept and
			// scrolls the list directly, unless the adapter is empty. Past the threshold nothing
			// here changes, and the list's own handling applies.
			if (!isParentScrolledPastThreshold()) {
				if (deltaY>0) {
					requestParentDisallowIntercept(false);
					break;
				}
				requestParentDisallowIntercept(true);
				if ((getAdapter()!=null)&&getAdapter().isEmpty()) {
					break;
				}
				scrollBy(0, -deltaY);
			}
			break;
		}
        return super.onTouchEvent(ev);
    }
    
    /**
     * 是否在顶端
     * @return
     */
    private boolean isAtTop() {
    	// An empty list has no first child, so it never counts as at its top.
    	return getFirstVisiblePosition()==0&&(getChildAt(0)!=null)&&getChildAt(0).getTop()>=0;
	}

    private boolean isParentScrolledPastThreshold(){
        // With the default threshold of 0, any parent scroll of 0 or more counts as past it. With
        // a threshold of 200, a scrollY of 200 is already past.
        return parentScrollView.getScrollY() >= scrollThreshold;
    }


    public final void setParentScrollView(ScrollView scrollView){
        parentScrollView = scrollView;
    }

    public final void setScrollThreshold(int threshold){
        scrollThreshold = threshold;
    }

    /**
     * allow 为 true 时父 ScrollView 可拦截触摸事件，为 false 时禁止其拦截
     * @param allow
     */
    private void requestParentDisallowIntercept(boolean allow){
        parentScrollView.requestDisallowInterceptTouchEvent(!allow);
    }

}
