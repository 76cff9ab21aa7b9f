/*
 * Sets the self pick time label to the captured date text. As a Runnable, that label update can be
 * posted rather than run at once.
 */
package com.weltetia.app.mall.shopping;

class SelectPaymentAndDeliveryActivity$29 implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;
    final String val$pickDate;

    SelectPaymentAndDeliveryActivity$29(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                        String paramString) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$pickDate = paramString;
    }

    public void run() {
        this.this$0.mTvSelfPickTime.setText(this.val$pickDate);
    }
}
