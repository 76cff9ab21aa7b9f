/*
 * List view meant to sit inside a ScrollView, deciding on each touch whether the outer ScrollView
 * may take the gesture. On a press and on upward drags, the parent is blocked once its scroll
 * offset reaches switchHeight; on downward drags, the parent is let back in only while the list's
 * first row is fully shown. Every decision goes through requestParentDisallowIntercept, which does
 * nothing without a parent ScrollView.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

import com.weltetia.corelib.utils.Log;

public class ListForScrollView extends ListView {
    private ScrollView parentScrollView;
    /**
     * Parent scroll offset from which isOnTop counts the list as docked at the top.
     */
    private int switchHeight;

    public ListForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                if (Log.D) {
                    Log.d("ListForScrollView", " onInterceptTouchEvent ---> ACTION_DOWN : ");
                }
                if (isOnTop()) {
                    requestParentDisallowIntercept(true);
                } else {
                    requestParentDisallowIntercept(false);
                }
                break;
        }
        // The decision only adjusts the parent; interception of the event itself is left to
        // ListView.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Y of the last press in this view's coordinates, used as the baseline for drag deltas.
     */
    private int downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = (int) event.getY();
                if (Log.D) {
                    Log.d("ListForScrollView", " onTouchEvent ---> ACTION_DOWN : ");
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example: a press at 100 and a move to 160 give moveY 60, a pull-down; a move to
                // 70 gives -30.
                int moveY = (int) event.getY() - downY;
                if (Log.D) {
                    Log.d("ListForScrollView", " onTouchEvent ---> moveY : " + moveY);
                }
                if (moveY > 0) {// 下拉
                    // True when row 0 is visible with its top not above the list edge, so the list
                    // cannot scroll further up and the outer ScrollView may take the drag.
                    boolean isFirstItemOnTop = (getFirstVisiblePosition() == 0 && getChildCount() > 0 && (getChildAt(0).getTop() >= 0)) ? true
                            : false;
                    if (Log.D) {
                        Log.d("ListForScrollView", " isFirstItemOnTop ---> getFirstVisiblePosition : " + (getFirstVisiblePosition() == 0));
                    }
                    if (getChildCount() > 0) {
                        if (Log.D) {
                            Log.d("ListForScrollView", " isFirstItemOnTop ---> getChildAt(0).getTop() : " + getChildAt(0).getTop());
                        }
                    }
                    if (isFirstItemOnTop) {
                        requestParentDisallowIntercept(false);
                    } else {
                        requestParentDisallowIntercept(true);
                    }
                } else {
                    // Upward drags and drags with no movement use the same rule as the initial
                    // press.
                    if (isOnTop()) {
                        requestParentDisallowIntercept(true);
                    } else {
                        requestParentDisallowIntercept(false);
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        if (parentScrollView != null) {
            // The request also travels on to the ScrollView's own ancestors.
            parentScrollView.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private boolean isOnTop() {
        boolean isOnTop = false;
        if (Log.D && parentScrollView != null) {
            Log.i("ListForScrollView", " isOnTop ---> getScrollY : " + parentScrollView.getScrollY());
            Log.i("ListForScrollView", " isOnTop ---> switchHeight : " + switchHeight);
        }
        // Example: switchHeight 300 with scrollY 300 gives true and with scrollY 299 gives false;
        // no parent gives false.
        if (parentScrollView != null && parentScrollView.getScrollY() >= switchHeight) {
            isOnTop = true;
        }
        return isOnTop;
    }
}
