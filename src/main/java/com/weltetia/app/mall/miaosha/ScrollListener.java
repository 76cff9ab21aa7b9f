/*
 * Keeps the floating tab and the category bar in step with the fragment's product RecyclerView. On
 * every scroll it reads the visible positions from the layout manager and pushes them, with the
 * tab's offset, into one shared ScrollState through tabObservable. It also highlights the category
 * for the first visible item. When scrolling stops it posts a scroll-stop event for the page,
 * resets the tab at the top of the list and resyncs the category bar.
 */
package com.weltetia.app.mall.miaosha;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.app.mall.miaosha.view.widget.ScrollObservable;

import de.greenrobot.event.EventBus;

final class ScrollListener extends RecyclerView.OnScrollListener {
    final MiaoShaLiangfanFragment fragment;
    /**
     * One instance is reused for every notification, and its fields are overwritten in place on
     * each scroll instead of a new state being built.
     */
    final ScrollObservable.ScrollState scrollPosition;

    ScrollListener(MiaoShaLiangfanFragment fragment, ScrollObservable.ScrollState scrollPosition) {
        this.fragment = fragment;
        this.scrollPosition = scrollPosition;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstCompletelyVisibleItemPosition, firstVisibleItemPosition;
        int lastCompletelyVisibleItemPosition, lastVisibleItemPosition;

        super.onScrolled(recyclerView, dx, dy);
        // Each cast requires the RecyclerView to use a LinearLayoutManager; any other manager
        // throws ClassCastException here.
        firstCompletelyVisibleItemPosition = ((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        firstVisibleItemPosition = ((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        lastCompletelyVisibleItemPosition = ((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        lastVisibleItemPosition = ((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Tab updates need both the floating tab and the adapter's header view; top is the sum of
        // both views' tops, so 40 and -120 give -80.
        if (fragment.tabFloatView != null && fragment.productAdapter.getHeaderView() != null) {
            scrollPosition.lastVisiblePosition = firstCompletelyVisibleItemPosition;
            scrollPosition.firstVisibleItem = firstVisibleItemPosition;
            scrollPosition.visibleItemCount = lastCompletelyVisibleItemPosition;
            scrollPosition.totalItemCount = lastVisibleItemPosition;
            scrollPosition.top = fragment.tabFloatView.getTop() + fragment.productAdapter.getHeaderView().getTop();
            fragment.tabObservable.notifyScrollState(scrollPosition);
        }
        if (fragment.categoriesView != null) {
            fragment.categoriesView.selectCategory(MiaoShaLiangfanFragment.getCategoryIndex(fragment, firstVisibleItemPosition), false);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int firstVisibleItemPosition;

        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            EventBus.getDefault().post(new LiangfanEvent(fragment.pageId, "LIANGFAN.EVENT.SCROLL.STOP"));
            firstVisibleItemPosition = ((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // A position of 0 means the first item is showing, and -1 means no item is visible; in
            // both cases the tab is reset to 0.
            if (firstVisibleItemPosition <= 0) {
                if (fragment.tabObservable != null) {
                    fragment.tabObservable.notifyReset(0);
                }
            }
            if (fragment.categoriesView != null) {
                // The flag is set to true right after this check, so a false flag suppresses only
                // the next idle-time selection.
                if (fragment.categoriesView.scrollSyncEnabled) {
                    fragment.categoriesView.selectCategory(MiaoShaLiangfanFragment.getCategoryIndexAt(fragment, firstVisibleItemPosition), false);
                }
                // 把第一次回调列表滚动事件 的机会丢弃掉
                fragment.categoriesView.scrollSyncEnabled = true;
            }
        }
    }
}
