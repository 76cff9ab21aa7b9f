/*
 * Runnable that reports the owning listener's row position to the adapter's listener through
 * onRemoved.
 */
package com.weltetia.app.mall.settlement.payment.view;

class MixPayCallbackTask implements Runnable {
    final PaymentCheckListener owner;

    MixPayCallbackTask(PaymentCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.listener.onRemoved(owner.position);
    }
}
