/*
 * Disables the fragment's submit button when run, so the change can be queued on a handler as a
 * Runnable.
 */
package com.weltetia.common.movie.fragment;

final class DisableSubmitRunnable implements Runnable {
	final OrderSubmitFragment fragment;
	
	DisableSubmitRunnable(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.submitButton.setEnabled(false);
	}
}
