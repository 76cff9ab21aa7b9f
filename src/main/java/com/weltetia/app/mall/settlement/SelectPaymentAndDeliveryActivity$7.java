/*
 * Runnable that invalidates the activity's main layout so Android redraws it; it carries no data
 * of its own.
 */
package com.weltetia.app.mall.settlement;

class SelectPaymentAndDeliveryActivity$7 implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$7(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        this.activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public void run() {
        this.activity.mMainLayout.invalidate();
    }
}
