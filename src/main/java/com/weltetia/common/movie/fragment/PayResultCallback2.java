/*
 * Payment-success callback created by OrderSubmitHandler. It sets returnToOrderList, cancels the
 * seat countdown and clears the reference so that later cancel paths find null.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.utils.pay.PaySuccessCallback;

final class PayResultCallback2 implements PaySuccessCallback {
	final OrderSubmitHandler handler;

	PayResultCallback2(OrderSubmitHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void succeed() {
		handler.fragment.returnToOrderList = true;
		if (handler.fragment.countdownTimer != null) {
			handler.fragment.countdownTimer.cancel(1);
			handler.fragment.countdownTimer = null;
		}
	}
}
