/*
 * Ends the order list's pull-to-refresh state by calling onRefreshComplete, as a task that can be
 * posted.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

final class MyOrderRefreshCompleteTask implements Runnable {
    final MyOrderListActivity activity;

    MyOrderRefreshCompleteTask(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pullToRefreshLoadMoreListView.onRefreshComplete();
    }
}
