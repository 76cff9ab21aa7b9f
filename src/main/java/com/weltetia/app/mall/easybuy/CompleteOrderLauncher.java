/*
 * Runnable that opens the order-completion screen from the controller's activity. It packs the
 * order id, amount and payment name from the order object, plus the message from the response
 * root, into intent extras.
 */
package com.weltetia.app.mall.easybuy;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderActivity;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class CompleteOrderLauncher implements Runnable {

    final NewEasyBuyController controller;
    final JSONObjectProxy orderJson;
    final JSONObjectProxy responseJson;

    CompleteOrderLauncher(NewEasyBuyController controller, final JSONObjectProxy orderData, JSONObjectProxy resData) {
        this.controller = controller;
        this.orderJson = orderData;
        this.responseJson = resData;
    }

    @Override
    public void run() {

        final Intent intent = new Intent(controller.myActivity, CompleteOrderActivity.class);
        final Bundle b = new Bundle();

        b.putString("order_no", orderJson.getStringOrNull("OrderId"));
        b.putString("order_money", orderJson.getStringOrNull("FactPrice"));
        // A missing payment type becomes -1, so resolvePaymentName always receives a number
        // instead of a null Integer.
        Integer paymentType = orderJson.getIntOrNull("IdPaymentType");
        if (paymentType == null) {
            paymentType = -1;
        }
        final String paymentName = NewEasyBuyAddress.resolvePaymentName(paymentType);
        b.putString("order_way", paymentName);
        b.putBoolean("is_Easy_Buy", true);
        // The message is read from the response root, not from the order object, and can be null
        // when coMsg is absent.
        b.putString("order_msg", responseJson.getStringOrNull("coMsg"));
        intent.putExtras(b);
        controller.myActivity.startActivity(intent);
    }
}
