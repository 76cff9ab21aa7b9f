/*
 * When run, calls the activity's refreshCart with false, so a cart refresh can be posted instead
 * of run inline.
 */
package com.weltetia.app.mall.settlement.view.activity;

class RefreshOrderRunnable implements Runnable {
    final NewFillOrderActivity activity;

    RefreshOrderRunnable(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshCart(false);
    }
}
