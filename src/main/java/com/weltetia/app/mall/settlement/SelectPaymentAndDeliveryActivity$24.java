/*
 * Runnable that asks the activity's showCustomView to display the pick date string captured at
 * construction in the self-pick time text view.
 */
package com.weltetia.app.mall.settlement;

class SelectPaymentAndDeliveryActivity$24 implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;
    final String pickDate;

    SelectPaymentAndDeliveryActivity$24(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, String date) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.pickDate = date;
    }

    @Override
    public void run() {
        this.activity.showCustomView(this.activity.mTvSelfPickTime, this.pickDate);
    }
}
