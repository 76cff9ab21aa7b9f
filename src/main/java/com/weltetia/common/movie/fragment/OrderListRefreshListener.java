/*
 * Handles both pull gestures on the order list: pulling down reloads page 1, and pulling up
 * requests the next page, with type 3 routed to the ticket-order request.
 */
package com.weltetia.common.movie.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderListFragmentMovie fragment;

    OrderListRefreshListener(OrderListFragmentMovie orderlistfragmentmovie) {
        fragment = orderlistfragmentmovie;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.position = 0;
        if (fragment.type == 3) {
            fragment.requestTicketOrderList(20, 1);
        } else {
            fragment.requestOrderList(fragment.type, 20, 1);
        }
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // refreshing tells OrderListHandler to append the incoming page. Under
        // OrderListScrollListener's arithmetic, position becomes the first visible index plus one.
        fragment.refreshing = true;
        fragment.position = fragment.totalCount - fragment.loadedCount + 2;
        if (fragment.type != 3) {
            fragment.requestOrderList(fragment.type, 20, ++fragment.pageNumber);
        } else {
            fragment.requestTicketOrderList(20, ++fragment.pageNumber);
        }

    }
}
