/*
 * Connects the order filter popup to the order list presenter. A changed filter state is passed to
 * the presenter to apply, and finishing resets the list on screen.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import com.weltetia.app.mall.personel.myGoodsOrderList.callback.OrderFilterCallback;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.OrderFilterState;
import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.OrderListPresenter;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.OrderListView;

final class MyOrderFilterCallback implements OrderFilterCallback {
    final MyOrderListActivity activity;

    MyOrderFilterCallback(MyOrderListActivity activity) {
        this.activity = activity;
    }

    /**
     * Reaches the list through the presenter's UI, which must be an OrderListView for the cast to
     * succeed.
     */
    @Override
    public final void onFinish() {
        ((OrderListView) ((OrderListPresenter) activity.getPresenter()).getUI()).resetList();
    }

    /**
     * The activity is passed along as the context the presenter needs to handle the new state.
     */
    @Override
    public final void onFilterChanged(OrderFilterState orderFilterState) {
        ((OrderListPresenter) activity.getPresenter()).handleFilterState(activity.getThisActivity(), orderFilterState);
    }
}
