/*
 * Forwards a long press on a passenger row to PassengerAdapter.onPassengerLongClick with the bound
 * passenger, and returns true so the press is consumed and no regular click follows.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.common.jdtravel.flight.Passenger;

final class PassengerLongClickListener implements View.OnLongClickListener {

	final Passenger passenger;

	final PassengerAdapter passengerAdapter;

	PassengerLongClickListener(PassengerAdapter PassengerAdapter, Passenger Passenger) {
		passengerAdapter = PassengerAdapter;
		passenger = Passenger;
	}

	@Override
	public final boolean onLongClick(View view) {
		PassengerAdapter.onPassengerLongClick(passengerAdapter, passenger);
		return true;
	}
}
