/*
 * Opens the order filter after sending an analytics event, and debounces the button: taps that
 * arrive before FilterClickResetTask restores flag are dropped.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.OrderListPresenter;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;

final class MyOrderFilterClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    boolean flag = true;

    MyOrderFilterClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.flag) {
            // flag is cleared before the reset is posted with a delay of 1000, so a second tap
            // inside that window sees false and does nothing.
            this.flag = false;
            activity.post(new FilterClickResetTask(this), 1000);
            OrderJumpHelper.sendOrderCenterData(activity.getThisActivity(), activity.listType, "OrderList_OrderFilter", "", activity.orderSource);
            ((OrderListPresenter) activity.getPresenter()).showFilterOrders();
        }
    }
}
