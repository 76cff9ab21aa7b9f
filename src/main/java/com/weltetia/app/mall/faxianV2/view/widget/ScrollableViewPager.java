/*
 * A ViewPager whose swipe paging can be turned off at runtime through setScrollable.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollableViewPager extends ViewPager {
    /**
     * Defaults to true, so the pager swipes normally until disabled.
     */
    private boolean scrollable = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, the short-circuit skips super, so the pager neither pages nor consumes
        // the drag.
        return this.scrollable &&  super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when disabled leaves swipes with the child views instead of being
        // intercepted.
        return this.scrollable &&  super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }
}
