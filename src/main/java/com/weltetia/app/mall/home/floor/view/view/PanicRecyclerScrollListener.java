/*
 * Asks a MallFloor_PanicRecyclerView to load more items each time scrolling comes to rest while
 * the view's hasMore flag is set.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.support.v7.widget.RecyclerView;

/**
 * @Description 限时抢购楼层recycler滑动监听器
 */
final class PanicRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final MallFloor_PanicRecyclerView recyclerView;

    PanicRecyclerScrollListener(MallFloor_PanicRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt) {
        super.onScrollStateChanged(paramRecyclerView, paramInt);
        // The check ignores scroll position. Stopping anywhere while hasMore is true calls the
        // static loadMore, so several settles can request several loads.
        if (paramInt == RecyclerView.SCROLL_STATE_IDLE && recyclerView.hasMore) {
            MallFloor_PanicRecyclerView.loadMore(recyclerView);
        }
    }

    @Override
    public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
    }
}
