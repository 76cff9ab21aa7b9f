package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.MovieCityState;

/**
 * Runs after the user has signed in: takes the new pin and submits the order.
 */
final class LoginCallback implements Runnable {
	final OrderSubmitFragment fragment;

	LoginCallback(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.pin = MovieCityState.getPin();
		fragment.submitOrder();
	}
}
