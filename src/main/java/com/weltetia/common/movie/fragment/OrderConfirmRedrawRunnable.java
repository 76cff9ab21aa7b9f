/*
 * Does the same as OrderConfirmInvalidateRunnable: it sends what 0 to the fragment's handler, so
 * the scroll view is invalidated on the handler's thread.
 */
package com.weltetia.common.movie.fragment;

final class OrderConfirmRedrawRunnable implements Runnable {

	final PerformanceOrderConfirmFragment fragment; 

	OrderConfirmRedrawRunnable(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void run() {
		fragment.handler.sendEmptyMessage(0);
	}
}
