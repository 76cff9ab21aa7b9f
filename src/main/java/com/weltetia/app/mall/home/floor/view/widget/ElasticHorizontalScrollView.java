/*
 * Horizontal scroll view that, for touch-driven scrolls, passes its own overScrollDistance as the
 * horizontal overscroll limit and keeps the limit it was given otherwise.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * 带弹性的横向滚动：拖动可越过两端至多 overScrollDistance，松手后弹回。
 */
public class ElasticHorizontalScrollView extends HorizontalScrollView {

    /**
     * Zero until set, so touch drags get no overscroll by default.
     */
    private int overScrollDistance;

    public ElasticHorizontalScrollView(Context context) {
        super(context);
        // Overscroll is allowed even when the content is narrower than the view.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public void setOverScrollDistance(int overScrollDistance) {
        this.overScrollDistance = overScrollDistance;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only touch-driven calls are given overScrollDistance; other calls keep the
        // maxOverScrollX they were passed.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                isTouchEvent ? overScrollDistance : maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
