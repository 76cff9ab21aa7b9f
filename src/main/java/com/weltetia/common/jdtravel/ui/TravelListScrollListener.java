/*
 * Tracks scrolling of a TravelListView and sets its flags for loading more. onScroll stores the
 * first visible index, the last visible position and the item count on the list, and sets
 * pendingRefresh once the last item comes into view. onScrollStateChanged then sets loadingMore
 * when scrolling stops with that flag set.
 */
package com.weltetia.common.jdtravel.ui;

import android.widget.AbsListView;

/**
 * 滚动监听器
 */
final class TravelListScrollListener implements AbsListView.OnScrollListener {
    final TravelListView travelList;

    TravelListScrollListener(TravelListView list) {
        travelList = list;
    }

    /**
     * 滚动状态改变回调
     *
     * @param view        当前的ListView
     * @param scrollState 滚动状态
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!travelList.loadingMore) {
            // scrollState 0 is SCROLL_STATE_IDLE, so loadingMore is set only once the list has
            // stopped moving.
            if (travelList.pendingRefresh && scrollState == 0) {
                TravelListView.setLoadingMore(travelList, true);
                TravelListView tvlist = travelList;
            }
        }
    }

    /**
     * 滚动过程回调
     *
     * @param view             当前的ListView
     * @param firstVisibleItem 可视时的首索引
     * @param visibleItemCount 可视的条目数量
     * @param totalItemCount   总共的条目数量
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        travelList.scrollState = firstVisibleItem;
        travelList.scrollOffset = travelList.getLastVisiblePosition();
        travelList.count = totalItemCount;
        // Example: with 25 items, first visible 18 and last visible 24, 24 equals count − 1 and
        // the first index is above 0, so pendingRefresh is set. An empty list gives a last
        // position of −1, which the −1 check excludes.
        if (travelList.scrollOffset == travelList.count - 1 && !travelList.pendingRefresh && travelList.scrollOffset != -1 && (travelList.scrollState > 0 || travelList.count > TravelListView.getPageSize())) {
            TravelListView.setPendingRefresh(travelList, true);
            TravelListView tvlist = travelList;
        }
        if (travelList.refreshCallback != null) {
            TravelListView.RefreshCallback callback = travelList.refreshCallback;
            int offset = travelList.scrollOffset;
            int state = travelList.scrollState;
        }
    }
}
