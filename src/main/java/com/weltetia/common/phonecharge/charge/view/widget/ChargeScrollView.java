/*
 * A ScrollView that reports every scroll position change to an optional ScrollListener, passing
 * the same new and old offsets that the framework gives onScrollChanged.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ChargeScrollView extends ScrollView {

    ScrollListener scrollListener;

    public ChargeScrollView(Context context) {
        super(context);
    }

    public ChargeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view's own scroll handling is done before the listener
        // sees the offsets. With no listener set, scrolling behaves like a plain ScrollView.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
