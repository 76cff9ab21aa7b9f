/*
 * Reports horizontal scroll positions to a listener only while a finger is down or moving.
 * onTouchEvent records that state and onScrollChanged checks it, so scrolling with no active
 * touch, such as a fling after release, is not reported.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动条：用户手指拖动时，把滚到的位置和占可滚范围的比例交给 ScrollListener。
 */
public class ScrollViewWithListener extends HorizontalScrollView {

    public interface ScrollListener {
        void manuallyScrolling(float[] endX, float[] percent);
    }

    private ScrollListener mScrollListener;
    private boolean mTouching;

    public ScrollViewWithListener(Context context) {
        super(context);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // UP and CANCEL clear the flag, so scrolls after the finger lifts are not reported.
        mTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The scrollable range is the first child's width minus this view's width; with no child,
        // or a child no wider than the view, nothing is reported, which also keeps the division
        // below from using zero.
        int range = getChildCount() == 0 ? 0 : getChildAt(0).getWidth() - getWidth();
        if (mTouching && mScrollListener != null && range > 0) {
            // Example: a 1500 px child in a 500 px view gives a range of 1000, so l = 250 reports
            // {250} and {0.25}, each in a new one-element array.
            mScrollListener.manuallyScrolling(new float[]{l}, new float[]{l * 1F / range});
        }
    }
}
