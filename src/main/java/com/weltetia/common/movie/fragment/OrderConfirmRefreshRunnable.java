/*
 * The only action of this runnable is to call the fragment's submitOrder, so posting it submits
 * the order later on the target thread.
 */
package com.weltetia.common.movie.fragment;

final class OrderConfirmRefreshRunnable implements Runnable {

	final PerformanceOrderConfirmFragment fragment;

	OrderConfirmRefreshRunnable(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void run() {
		fragment.submitOrder();
	}
}
