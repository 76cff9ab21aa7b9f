/*
 * Stand-in for the pull-to-refresh library's LoadMoreListener (com.handmark.pulltorefresh.library),
 * which is not served by any registry. Written from this app's implementers.
 */
package com.handmark.pulltorefresh.library;

public interface LoadMoreListener {

    /**
     * Called when the end of the list is reached or the footer's retry is tapped.
     */
    void loadMore();

    /**
     * The same call under the name the product page's grids use.
     */
    default void loadMoreData() {
        loadMore();
    }
}
