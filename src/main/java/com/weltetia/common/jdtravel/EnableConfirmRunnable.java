/*
 * Runnable that re-enables the activity's submit-order layout so it takes clicks again.
 */
package com.weltetia.common.jdtravel;

final class EnableConfirmRunnable implements Runnable {
	final FlightDetailActivity activity;

	EnableConfirmRunnable(FlightDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.submitOrderLayout.setEnabled(true);
	}
}
