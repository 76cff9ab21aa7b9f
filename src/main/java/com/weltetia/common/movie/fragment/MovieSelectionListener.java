package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.widget.MovieView;

final class MovieSelectionListener implements MovieView.OnMovieDataListener {
	final MovieTicketsFragmentMovie fragment;

	MovieSelectionListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public final void onMovieLoaded(Movie movie) {
		// fragment.cinema must already be loaded. the coupon (tempPrice) and seat (planPrice) prices decide which sections
		// load and which are hidden.
		if (movie != null) {
			fragment.movie = movie;
			// 影院有兑换券或排期时才加载对应数据，否则隐藏对应栏目
			if (fragment.cinema.tempPrice > 0) {
				fragment.loadTickets();
			} else {
				// 影院无票
				fragment.ticketMainContainer.setVisibility(View.GONE);
				fragment.lineView.setVisibility(View.GONE);
			}
			if ( fragment.cinema.planPrice > 0) {
				fragment.loadMoviePlans();
			} else {
				// 影院无排期
				fragment.planMainContainer.setVisibility(View.GONE);
			}
		} else {
			// A null movie ends the refresh and shows both empty views.
			fragment.onRefreshDone(fragment.refreshScrollView, null);
			fragment.showPlansEmpty();
			fragment.showTicketsEmpty();
		}
	}
}
