/*
 * Scroll listener on the RecyclerView of BabelModuleLayout. It keeps the running vertical offset
 * in layout.totalDy and toggles the empty view by distance from the top. It also reports the
 * offset to the page listener and asks for more items near the end. A negative totalDy marks an
 * unknown offset, and the engine's auto-load flag gates loading; a user drag turns that flag back
 * on.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 累计滑动距离交给页面；超过两屏显示回到顶部按钮；允许自动加载时最后4项可见就请求下一页
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    final BabelModuleLayout layout;

    ScrollListener(BabelModuleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // After scrollToPosition the distance is unknown (-1) until the list is back at the top.
        if (layout.totalDy >= 0) {
            // Adding dy keeps a running total. Scrolls of 300 and then -100 leave totalDy at 200.
            layout.totalDy += dy;
        } else if (!recyclerView.canScrollVertically(-1)) {
            layout.totalDy = 0;
        }
        // For a list 1000 px tall, totalDy 2100 counts as far because it is above 2000, while 2000
        // does not. An unknown offset always counts as far.
        boolean farAway = layout.totalDy < 0 || layout.totalDy > recyclerView.getHeight() * 2;
        // A list that is not yet measured has height 0, so the view stays hidden then.
        layout.setEmptyViewVisible(farAway && recyclerView.getHeight() > 0);
        if (layout.pageListener == null) {
            return;
        }
        // An unknown offset is reported as one list height instead of a negative value. For a 1000
        // px list, 1000 is reported.
        layout.pageListener.onScrolled(layout.totalDy < 0 ? recyclerView.getHeight() : layout.totalDy);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Loading needs a downward scroll, an adapter, auto-load enabled and the last visible
        // position within the last four items. With 50 items, position 46 triggers a load and 45
        // does not. With fewer than four items, even a position of -1 passes.
        if (dy > 0 && adapter != null && layout.babelEngine.isAutoLoadEnabled()
                && lastVisiblePosition(recyclerView.getLayoutManager()) >= adapter.getItemCount() - 4) {
            layout.pageListener.onLoadMore();
        }
    }

    /**
     * scrollToTop turns auto loading off for its own scroll; a drag by the user turns it on again.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a user drag turns auto loading back on. Programmatic scrolls never set it.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            layout.babelEngine.setAutoLoadEnabled(true);
        }
    }

    /**
     * Returns the highest visible adapter position, or -1 for layout managers other than staggered
     * grid and linear. GridLayoutManager extends LinearLayoutManager, so it takes the linear
     * branch.
     */
    private int lastVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span. The loop keeps the
            // largest, so spans ending at 10 and 12 give 12.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int last = -1;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        } else if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        return -1;
    }
}
