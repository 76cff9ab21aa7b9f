/*
 * Sends an empty message with what 0 to the fragment's handler, which
 * PerformanceOrderConfirmHandler answers by invalidating scrollView.
 */
package com.weltetia.common.movie.fragment;

final class OrderConfirmInvalidateRunnable implements Runnable {

	final PerformanceOrderConfirmFragment fragment; 

	OrderConfirmInvalidateRunnable(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void run() {
		fragment.handler.sendEmptyMessage(0);
	}
}
