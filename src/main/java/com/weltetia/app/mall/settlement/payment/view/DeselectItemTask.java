/*
 * Runnable posted by PaymentCheckListener when option type 5 is checked in mixed mode; it clears
 * the selected flag of the onlineIndex row and redraws only that row.
 */
package com.weltetia.app.mall.settlement.payment.view;

class DeselectItemTask implements Runnable {
    final PaymentCheckListener owner;

    DeselectItemTask(PaymentCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.getPaymentType(owner.adapter.onlineIndex).selected = false;
        owner.adapter.notifyItemChanged(owner.adapter.onlineIndex);
    }
}
