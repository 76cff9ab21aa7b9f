/*
 * Stand-in for the pull-to-refresh library's IListViewLoadMore
 * (com.handmark.pulltorefresh.library.internal), which is not served by any registry.
 */
package com.handmark.pulltorefresh.library.internal;

/**
 * Load-more footer calls that only lists have: the end reached with the footer hidden.
 */
public interface IListViewLoadMore {

    void setReachEndInvisible();
}
