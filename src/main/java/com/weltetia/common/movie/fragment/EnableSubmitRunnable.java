/*
 * Re-enables the fragment's submit button when run; it is the counterpart of
 * DisableSubmitRunnable.
 */
package com.weltetia.common.movie.fragment;

final class EnableSubmitRunnable implements Runnable {
	final OrderSubmitFragment fragment;
	
	EnableSubmitRunnable(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.submitButton.setEnabled(true);
	}
}
