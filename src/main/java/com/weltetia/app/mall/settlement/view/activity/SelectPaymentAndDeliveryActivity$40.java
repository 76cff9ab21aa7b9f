/*
 * Defers showing the captured self-pick date in the activity's self-pick time view until the
 * Runnable runs, for example after being posted.
 */
package com.weltetia.app.mall.settlement.view.activity;

class SelectPaymentAndDeliveryActivity$40 implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;
    final String val$pickDate;

    SelectPaymentAndDeliveryActivity$40(SelectPaymentAndDeliveryActivity activity, String pickDate) {
        this$0 = activity;
        val$pickDate = pickDate;
    }

    @Override
    public void run() {
        this$0.showCustomView(this$0.mTvSelfPickTime, val$pickDate);
    }
}
