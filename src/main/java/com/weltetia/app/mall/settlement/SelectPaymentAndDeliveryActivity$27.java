/*
 * Runnable that passes a message and its function id, both captured at construction, to the
 * activity's showNoticeView. The constructor takes the message before the function id, so callers
 * must keep that order.
 */
package com.weltetia.app.mall.settlement;

class SelectPaymentAndDeliveryActivity$27 implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;
    final String functionId;
    final String message;

    SelectPaymentAndDeliveryActivity$27(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, String message, String functionId) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.message = message;
        this.functionId = functionId;
    }

    @Override
    public void run() {
        this.activity.showNoticeView(this.message, this.functionId);
    }
}
