/*
 * Triggers paged loading from a RecyclerView with a LinearLayoutManager. A downward scroll that
 * brings the last visible item within visibleThreshold of the end calls onLoadMore. Further calls
 * are blocked until the item count moves away from previousTotal. Subclasses supply onLoadMore and
 * receive every vertical delta through onVerticalScroll.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean enabled = true;//是否可以继续加载更多
    private int visibleThreshold = 1; // The minimum amount of items to have below your current scroll position before loading more.
    private boolean isLoading = false;

    private LinearLayoutManager layoutManager;

    public LoadMoreRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (enabled) {
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            if (isLoading) {
                // Growth past previousTotal clears the flag and records the new count; a count
                // below it clears the flag only.
                if (totalItemCount > previousTotal) {
                    isLoading = false;
                    previousTotal = totalItemCount;
                } else if (totalItemCount < previousTotal) {
                    isLoading = false;
                }
            }

            // Example: 20 items, last visible position 19, threshold 1: 19 + 1 >= 20, so loading
            // starts. Only downward scrolls (dy > 0) count.
            if (!isLoading && dy > 0
                    && (lastVisibleItem + visibleThreshold) >= totalItemCount) {
                // End has been reached
                isLoading = true;
                // A true result stores count + 1. With 20 items previousTotal becomes 21: a later
                // scroll still at 20 clears the flag, at 21 keeps it blocked, at 22 clears it and
                // records 22. A false result stores the count itself, so an unchanged count stays
                // blocked.
                if (onLoadMore()) {
                    previousTotal = totalItemCount + 1;
                } else {
                    previousTotal = totalItemCount;
                }
            }

        }

        onVerticalScroll(dy);
    }

    public abstract boolean onLoadMore();

    public abstract void onVerticalScroll(int dy);

}
