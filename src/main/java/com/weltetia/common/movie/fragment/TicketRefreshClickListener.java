/*
 * Reloads the screening plans on tap through the fragment's static loadMoviePlans, passing the
 * fragment in explicitly.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Reloads the movie plans on click.
 */
final class TicketRefreshClickListener implements View.OnClickListener {
	final MovieTicketsFragmentMovie fragment;

	TicketRefreshClickListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public final void onClick(View v) {
		MovieTicketsFragmentMovie.loadMoviePlans(fragment);
	}
}
