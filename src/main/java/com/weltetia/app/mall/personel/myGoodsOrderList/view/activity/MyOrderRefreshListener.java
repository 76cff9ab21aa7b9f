/*
 * Runs a full refresh of the order list when it is pulled down. It marks a scroll reset as
 * pending, resets item states, and has the presenter refresh the tabs and then the list.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.OrderListPresenter;

final class MyOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyOrderListActivity activity;

    MyOrderRefreshListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pendingScrollReset = true;
        // The adapter can be null, in which case the item state reset is skipped.
        if (activity.orderAdapter != null) {
            activity.orderAdapter.findItemStates(true);
        }
        ((OrderListPresenter) activity.getPresenter()).refreshTabs();
        ((OrderListPresenter) activity.getPresenter()).refresh();
    }
}
