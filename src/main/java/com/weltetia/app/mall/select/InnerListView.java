/*
 * List meant to sit inside a vertical ScrollView, and optionally a ViewPager, below a header of
 * height headerHeight. For each touch it decides whether the list or its parents should scroll.
 * onInterceptTouchEvent and onTouchEvent consult isFirstItemOnTop and isParentScrolledPastHeader,
 * then call requestParentDisallowIntercept to grant or block interception by each parent.
 * setParentViews must be called before touches arrive, because the touch handlers read
 * parentScrollView without a null check.
 */
package com.weltetia.app.mall.select;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView {
    private ScrollView parentScrollView;//嵌套父ScrollView
    private ViewPager viewPager;
    /**
     * Parent scroll offset at which the header counts as scrolled past. With the default of 0, any
     * non-negative parent scroll already counts as past.
     */
    private int headerHeight;//头部布局高度

    /**
     * -1 means no touch has been recorded yet, and the first event seeds both values. They are
     * updated only on ACTION_DOWN, so every delta is measured from the press point, not from the
     * previous move.
     */
    private float lastTouchY = -1;
    private float lastTouchX = -1;

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press the ViewPager is always left free to take swipes. The outer ScrollView
                // may intercept only while the header is still in view and the list sits at its
                // top.
                if (!isParentScrolledPastHeader()) {
                    if (!isFirstItemOnTop()) {
                        requestParentDisallowIntercept(false, true);
                    } else {
                        requestParentDisallowIntercept(true, true);
                    }
                } else {
                    requestParentDisallowIntercept(false, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the outer ScrollView may intercept again while the header is still in
                // view, and stays blocked once it is past.
                if (!isParentScrolledPastHeader()) {
                    requestParentDisallowIntercept(true, true);
                } else {
                    requestParentDisallowIntercept(false, true);
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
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
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int)(ev.getRawY() - lastTouchY);
                // A downward drag with the list already at its first item lets both parents
                // intercept, and the event is consumed so the list itself does not move.
                if (isFirstItemOnTop() && deltaY > 0) {
                    /**
                     * 向下的滑动，第一项在顶部
                     */
                    requestParentDisallowIntercept(true, true);
                    return true;
                } else if (!isParentScrolledPastHeader()){
                    // While the header is still in view, a downward drag blocks both parents. An
                    // upward drag of more than 20 px frees the ScrollView, blocks the pager and
                    // scrolls the list directly: a finger 50 px above the press point gives
                    // scrollBy(0, 50). Moves between 0 and -20 px do nothing here.
                    if (deltaY > 0) {
                        requestParentDisallowIntercept(false, false);
                    } else if (deltaY < -20) {
                        requestParentDisallowIntercept(true, false);
                        if (getAdapter() == null || !getAdapter().isEmpty()) {
                            scrollBy(0, -deltaY);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                deltaY = (int)(ev.getRawY() - lastTouchY);
                // A downward release of more than 30 px, with the list at its top and the parent
                // past the header, sets the parent's scroll position to the drag distance and
                // consumes the event; a 120 px drag gives scrollTo(0, 120).
                if (isParentScrolledPastHeader() && isFirstItemOnTop() && deltaY > 30) {
                    parentScrollView.scrollTo(0, deltaY);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 判断第一个Item 是否滑动到头部
     */
    public final boolean isFirstItemOnTop() {
        // Requires position 0 to be visible with its top exactly at the list's top edge. An empty
        // list has no child, so the result is false.
        boolean result = (getFirstVisiblePosition() == 0
                && getChildAt(0) != null
                && getChildAt(0).getTop() == 0);
        return result;
    }

    /**
     * Return whether the parent scroll view is scrolled past its header
     *
     * @return true if the header is scrolled past. False if not.
     */
    public final boolean isParentScrolledPastHeader() {
        // A scroll exactly equal to headerHeight already counts as past.
        return parentScrollView.getScrollY() >= headerHeight;
    }

    /**
     * 设置父容器
     */
    public final void setParentViews(ScrollView scrollView, ViewPager viewPager) {
        // viewPager may be null. parentScrollView must be set, since it is dereferenced without a
        // check.
        this.parentScrollView = scrollView;
        this.viewPager = viewPager;
    }

    public final void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    /**
     * Both flags are negated before being passed on, so true lets that parent intercept the
     * gesture and false keeps it in this list. The first flag controls the ScrollView and the
     * second the ViewPager, which is skipped when null.
     */
    private void requestParentDisallowIntercept(boolean disallowIntercept, boolean disallowInterceptViewPager) {
        parentScrollView.requestDisallowInterceptTouchEvent(!disallowIntercept);
        if (viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(!disallowInterceptViewPager);
        }
    }

}
