/*
 * Runnable that forces a redraw of the activity's main layout and skips it while mMainLayout is
 * null.
 */
package com.weltetia.app.mall.settlement.view.activity;

class InvalidateMainLayoutRunnable implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;

    InvalidateMainLayoutRunnable(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mMainLayout != null) {
            activity.mMainLayout.invalidate();
        }
    }
}
