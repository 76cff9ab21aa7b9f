/*
 * Posted by AirportClickListener after a tap, it redraws the adapter's rows and then tells the
 * optional data listener that the selection changed.
 */
package com.weltetia.common.jdtravel.adapter;

final class AirportClickRunnable implements Runnable {

	final AirportClickListener host;

	AirportClickRunnable(AirportClickListener manyAirportClickListener) {
		host = manyAirportClickListener;
	}

	@Override
	public final void run() {
		host.adapter.notifyDataSetChanged();
		if (host.adapter.dataListener != null)
			host.adapter.dataListener.onDataChanged();
	}
}
