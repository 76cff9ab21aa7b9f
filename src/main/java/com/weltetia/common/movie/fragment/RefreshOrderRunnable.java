/*
 * Calls the fragment's reloadOrder when run, so a reload can be queued as a Runnable.
 */
package com.weltetia.common.movie.fragment;

final class RefreshOrderRunnable implements Runnable {
	final OrderSubmitFragment fragment;
	
	RefreshOrderRunnable(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.reloadOrder();
	}
}
