/*
 * Runnable that asks FlightDetailActivity to load the flight detail again by calling
 * loadFlightDetail with false.
 */
package com.weltetia.common.jdtravel;

final class ReloadDetailRunnable implements Runnable {
	final FlightDetailActivity activity;

	ReloadDetailRunnable(FlightDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadFlightDetail(false);
	}
}
