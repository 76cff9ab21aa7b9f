/*
 * Opens order search from the order list after sending an analytics event, passing the presenter's
 * test id to the search screen.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.OrderSearchActivity;
import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.OrderListPresenter;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;

final class MyOrderSearchClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderSearchClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OrderJumpHelper.sendOrderCenterData(activity.getThisActivity(), activity.listType, "OrderList_OrderSearch", "", activity.orderSource);
        Intent intent = new Intent(activity, OrderSearchActivity.class);
        intent.putExtra("testId", ((OrderListPresenter) activity.getPresenter()).getTestId());
        // The screen is started for a result with request code 2, which arrives in the activity's
        // onActivityResult when search returns.
        activity.startActivityForResult(intent, 2);
    }
}
