/*
 * Retries loading the order list on tap by asking the order list presenter to refresh.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.OrderListPresenter;

final class MyOrderRetryClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderRetryClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the list is refreshed here, not the tabs as in MyOrderRefreshListener.
     */
    @Override
    public final void onClick(View view) {
        ((OrderListPresenter) activity.getPresenter()).refresh();
    }
}
