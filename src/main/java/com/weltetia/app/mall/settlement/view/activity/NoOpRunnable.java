/*
 * Runnable holding a NewFillOrderActivity.RetractCartListener reference; its run method has an
 * empty body and does nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class NoOpRunnable implements Runnable {
    final NewFillOrderActivity.RetractCartListener holder;

    NoOpRunnable(NewFillOrderActivity.RetractCartListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
    }
}
