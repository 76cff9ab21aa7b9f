/*
 * Defers filling the activity's payment views with the captured payment list until the Runnable
 * runs; the raw ArrayList is passed through unchanged.
 */
package com.weltetia.app.mall.settlement.view.activity;

import java.util.ArrayList;

class SelectPaymentAndDeliveryActivity$8 implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;
    final ArrayList val$paymentInfoList;

    SelectPaymentAndDeliveryActivity$8(SelectPaymentAndDeliveryActivity activity, ArrayList paymentInfoList) {
        this$0 = activity;
        val$paymentInfoList = paymentInfoList;
    }

    @Override
    public void run() {
        this$0.assignValueForPaymentView(val$paymentInfoList);
    }
}
