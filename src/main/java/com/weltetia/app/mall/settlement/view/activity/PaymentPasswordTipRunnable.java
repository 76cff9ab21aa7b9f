/*
 * Delivers the submit result's message to the activity's password callback as a successful result.
 * Both the callback and the message are read only when the task runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.SubmitOrderInfo;

class PaymentPasswordTipRunnable implements Runnable{

    final SubmitOrderInfo submitInfo;
    final OrderSubmitHandler orderHandler;

    PaymentPasswordTipRunnable(OrderSubmitHandler handler,
            SubmitOrderInfo info) {
        orderHandler = handler;
        submitInfo = info;
    }

    @Override
    public void run() {
        orderHandler.activity.passwordCallback.onResult(true, submitInfo.message);
    }
}
