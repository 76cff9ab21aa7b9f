/*
 * Runnable posted when option type 1 is checked in mixed mode. It marks the codIndex row both
 * unavailable and unselected, then redraws only that row.
 */
package com.weltetia.app.mall.settlement.payment.view;

import com.weltetia.common.entity.settlement.PaymentType;

class DisableMixPayTask implements Runnable {
    final PaymentCheckListener owner;

    DisableMixPayTask(PaymentCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PaymentType type = owner.adapter.getPaymentType(owner.adapter.codIndex);
        type.available = false;
        type.selected = false;
        owner.adapter.notifyItemChanged(owner.adapter.codIndex);
    }
}
