/*
 * Runnable that hides the payment loading dialog when one has been created and is showing;
 * otherwise it does nothing.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

class DismissProgressRunnable implements Runnable {
    final CompleteOrderActivity activity;

    DismissProgressRunnable(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null != activity.paymentLoadingDialog && activity.paymentLoadingDialog.isShowing()) {
            activity.paymentLoadingDialog.dismiss();
        }
    }
}
