/*
 * On click on the order success screen, reports the ordered wares, then starts payment, then logs
 * the click event, in that order.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class PayOrderClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;

    PayOrderClickListener(CompleteOrderActivity completeOrderActivity) {
        this.activity = completeOrderActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.reportOrderWare();
        activity.payOrder();
        activity.onClickEventWithPageId("OrderFinish_YouMayChoosetoPayOrder", "Neworder_Success");
    }
}
