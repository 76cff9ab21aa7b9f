/*
 * Cancels the seat countdown timer when the fragment back stack changes. OrderSubmitHandler
 * registers it after a zero-price order switches to the ticket list.
 */
package com.weltetia.common.movie.fragment;

import android.support.v4.app.FragmentManager;

final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
	final OrderSubmitHandler handler;

	BackStackChangeListener(OrderSubmitHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onBackStackChanged() {
		if (handler.fragment.countdownTimer != null) {
			handler.fragment.countdownTimer.cancel(1);
			handler.fragment.countdownTimer = null;
		}
	}
}
