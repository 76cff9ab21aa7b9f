/*
 * Reloads the exchange coupon section through the fragment's loadTickets when tapped.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Reloads the tickets on click.
 */
final class PlanRefreshClickListener implements View.OnClickListener {
	final MovieTicketsFragmentMovie fragment;

	PlanRefreshClickListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public final void onClick(View v) {
		fragment.loadTickets();
	}
}
