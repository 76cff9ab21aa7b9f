/*
 * Delivers a password error message to the activity's password callback as a failed result. The
 * callback is read when the task runs, not when it is constructed.
 */
package com.weltetia.app.mall.settlement.view.activity;

class PaymentPasswordErrorRunnable implements Runnable{

    final String msg;
    final OrderSubmitHandler orderHandler;

    PaymentPasswordErrorRunnable(OrderSubmitHandler handler, String message) {
        orderHandler = handler;
        msg = message;
    }

    @Override
    public void run() {
        orderHandler.activity.passwordCallback.onResult(false, msg);
    }
}
