/*
 * Runnable posted when option type 5 is unchecked in mixed mode; it marks the onlineIndex row
 * available again and redraws just that row.
 */
package com.weltetia.app.mall.settlement.payment.view;

class EnableItemTask implements Runnable {
    final PaymentCheckListener owner;

    EnableItemTask(PaymentCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.getPaymentType(owner.adapter.onlineIndex).available = true;
        owner.adapter.notifyItemChanged(owner.adapter.onlineIndex);
    }
}
