/*
 * Click handler for the right title text; payCompleted is checked first, so after payment the
 * finish action wins even when the page came from checkout.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

/**
 * 标题右侧文字：支付完成后是“完成”，从结算来时是“全部订单”
 */
final class TitleRightClickListener implements View.OnClickListener {

    final CashierDeskActivity activity;

    TitleRightClickListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The finish path reports, broadcasts to phone charge and then closes; when neither
        // condition holds the click does nothing.
        if (activity.payCompleted) {
            activity.onClickEvent("JDcheckout_PaymentSuccessFinish");
            activity.sendBroadcastToPhoneCharge();
            activity.finishPage();
        } else if ("1".equals(activity.fromActivity)) {
            activity.onClickEvent("JDCashier_SeeOrders");
            activity.jumpToOrderList();
        }
    }
}
