/*
 * On click on the order success screen, opens the order list through ProductNavigator with the
 * value 1000, then logs the click event under that page's id.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;

final class OrderListClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;

    OrderListClickListener(CompleteOrderActivity completeOrderActivity) {
        this.activity = completeOrderActivity;
    }

    @Override
    public final void onClick(View v) {
        ProductNavigator.startOrderList(activity, 1000);
        activity.onClickEventWithPageId("OrderFinish_YouMayChoosetoOrderList", "Neworder_Success");
    }
}
