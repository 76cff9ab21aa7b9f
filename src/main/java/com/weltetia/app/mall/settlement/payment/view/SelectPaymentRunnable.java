/*
 * Deferred task that sets or clears the selected flag of the payment type at one position and then
 * has the adapter redraw that row.
 */
package com.weltetia.app.mall.settlement.payment.view;

import com.weltetia.common.entity.settlement.PaymentType;

final class SelectPaymentRunnable implements Runnable {
	final PaymentAdapter adapter;
	final int position;
	final boolean selected;
	
	SelectPaymentRunnable(PaymentAdapter adapter, int position, boolean selected) {
		this.adapter = adapter;
		this.position = position;
		this.selected = selected;
	}

	@Override
	public final void run() {
		PaymentType paymentType = adapter.getPaymentType(position);
		// With no payment type at the position the flag is skipped, but the row is still
		// refreshed.
		if(paymentType != null) {
			paymentType.selected = selected;
		}

		adapter.notifyItemChanged(position);
	}
}
