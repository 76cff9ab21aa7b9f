/*
 * Stand-in for the pull-to-refresh library's ILoadMore (com.handmark.pulltorefresh.library),
 * which is not served by any registry. Written from this app's implementers.
 */
package com.handmark.pulltorefresh.library;

/**
 * A view with a load-more footer, driven by the page that loads.
 */
public interface ILoadMore {

    void resetFooter();

    void setLoadingMoreSucceed();

    void setLoadingMoreFailed();

    void setReachEnd();

    void setOnLoadMoreListener(LoadMoreListener loadMoreListener);
}
