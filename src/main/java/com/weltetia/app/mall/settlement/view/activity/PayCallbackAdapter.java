/*
 * Relays payment lifecycle events from PayUtils to the order activity. Start disables submitting
 * and shows a progress message, and the result details are stored on the activity. Cancel opens
 * the order details, and error only hides progress. Failure hides progress and posts the retry
 * dialog, and success hides progress and closes the activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.pay.PayStatusCallback;

class PayCallbackAdapter implements PayStatusCallback {

    final OrderSubmitHandler orderHandler;

    PayCallbackAdapter(OrderSubmitHandler handler) {
        orderHandler = handler;
    }

    @Override
    public void onPayResult(String paymentTypeDes, String paymentType, String bankName) {
        // These fields record the payment description, payment code and bank name reported for
        // this payment.
        orderHandler.activity.payTypeName = paymentTypeDes;
        orderHandler.activity.payTypeCode = paymentType;
        orderHandler.activity.payTypeTag = bankName;
    }

    @Override
    public void start() {
        orderHandler.activity.getSubmitOrderPresenter().setSubmitEnabled(false);
        orderHandler.activity.showPaymentProgress(orderHandler.activity.getResources().getString(R.string.jump_to_pay));
    }

    @Override
    public void onPayCancel() {
        orderHandler.activity.openOrderDetail();
    }

    @Override
    public void onPayError() {
        orderHandler.activity.hideSubmitProgress();
    }

    @Override
    public void failed() {

        orderHandler.activity.hideSubmitProgress();
        orderHandler.onPayFailed();

    }

    @Override
    public void succeed() {
        orderHandler.activity.hideSubmitProgress();
        orderHandler.activity.finish();
    }
}
