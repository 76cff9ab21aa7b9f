/*
 * Runnable that calls loadFlightDetail(false) on FlightDetailActivity to load the flight detail
 * again.
 */
package com.weltetia.common.jdtravel;

final class RetryDetailRunnable implements Runnable {
	final FlightDetailActivity activity;

	RetryDetailRunnable(FlightDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadFlightDetail(false);
	}
}
