/*
 * Extends GridLayoutManager so that each scroll request first passes a number to the registered
 * ScrollListener and then runs the normal grid scroll. With no listener set, every call behaves as
 * in GridLayoutManager.
 */
package com.weltetia.common.babel.presenter.interactor;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 在滑动前通知 {@link ScrollListener} 的GridLayoutManager
 * @see ScrollListener
 */
public class BabelGridLayoutManager extends GridLayoutManager {

    /**
     * Null until setScrollListener is called; each override checks it first.
     */
    protected ScrollListener scrollListener=null;

    public BabelGridLayoutManager(Context context, int spanCount) {
        // The grid has as many spans as the spanCount argument.
        super(context, spanCount);
    }

    public final void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (scrollListener != null) {
            getLayoutDirection();
            // LinearLayoutManager's smoothScrollToPosition builds a scroller and calls
            // startSmoothScroll, so one request reaches the listener twice with the same position.
            scrollListener.onScrolled(position);
        }
        super.smoothScrollToPosition(recyclerView, state, position);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (scrollListener != null) {
            getLayoutDirection();
            // Here the value is the pixel distance dy, not a position, so the listener receives
            // both kinds of number; horizontal scrolls are not reported.
            scrollListener.onScrolled(dy);
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        if (scrollListener != null) {
            getLayoutDirection();
            scrollListener.onScrolled(position);
        }
        super.scrollToPosition(position);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        if (scrollListener != null) {
            getLayoutDirection();
            // Only the position is reported; the offset is not passed on.
            scrollListener.onScrolled(position);
        }
        super.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        if (scrollListener != null) {
            getLayoutDirection();
            scrollListener.onScrolled(smoothScroller.getTargetPosition());
        }
        super.startSmoothScroll(smoothScroller);
    }

    /** 表格滚动前收到滚动的目标位置或距离 */
    public interface ScrollListener {
        void onScrolled(int value);
    }
}
