/*
 * Runnable posted when option type 1 is unchecked in mixed mode; it makes the codIndex row
 * available again but leaves its selected flag as it is.
 */
package com.weltetia.app.mall.settlement.payment.view;

class EnableMixPayTask implements Runnable {
    final PaymentCheckListener owner;

    EnableMixPayTask(PaymentCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.getPaymentType(owner.adapter.codIndex).available = true;
        owner.adapter.notifyItemChanged(owner.adapter.codIndex);
    }
}
