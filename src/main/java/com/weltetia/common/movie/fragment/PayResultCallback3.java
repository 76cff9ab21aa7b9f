/*
 * Payment-success callback given to PayUtils.doPay; its only action is to set needRefreshOrderList
 * on the fragment behind the handler.
 */
package com.weltetia.common.movie.fragment;

final class PayResultCallback3 implements com.weltetia.common.utils.pay.PaySuccessCallback {

	final PerformanceOrderConfirmHandler handler;
	
	PayResultCallback3(PerformanceOrderConfirmHandler confirmHandler) {
		handler = confirmHandler;
	}

	public final void succeed() {
		handler.fragment.needRefreshOrderList = true;
	}
}
