/*
 * Runnable that sets the selected flag of the row at position to the given value and redraws that
 * row. It takes an adapter and an index rather than a PaymentCheckListener.
 */
package com.weltetia.app.mall.settlement.payment.view;

import com.weltetia.common.entity.settlement.PaymentType;

class SelectItemTask implements Runnable {
    final PaymentAdapter adapter;
    final int position;
    final boolean selected;

    SelectItemTask(PaymentAdapter adapter, int position, boolean selected) {
        this.adapter = adapter;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public void run() {
        PaymentType type = adapter.getPaymentType(position);
        // If there is no row at that position, the flag update is skipped but the position is
        // still notified.
        if (type != null) {
            type.selected = selected;
        }
        adapter.notifyItemChanged(position);
    }
}
