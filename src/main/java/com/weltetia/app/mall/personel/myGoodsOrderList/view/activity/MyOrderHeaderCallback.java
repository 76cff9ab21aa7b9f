/*
 * Adds or removes the notice header above the order list as refreshing starts and stops, keyed on
 * the list's header count.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import com.weltetia.app.mall.personel.myGoodsOrderList.callback.OrderListCallback;

final class MyOrderHeaderCallback implements OrderListCallback {
    final MyOrderListActivity activity;

    MyOrderHeaderCallback(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefreshFinished() {
        activity.listView.removeHeaderView(activity.noticeView);
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        // The notice is added only when the count is exactly 1 and removed only when it is not 1.
        // Starting at count 1 gives 2, and stopping at 2 gives 1.
        if (!refreshing) {
            if (activity.listView.getHeaderViewsCount() != 1) {
                activity.listView.removeHeaderView(activity.noticeView);
            }
        } else if (activity.listView.getHeaderViewsCount() == 1) {
            activity.listView.addHeaderView(activity.noticeView);
        }
    }
}
