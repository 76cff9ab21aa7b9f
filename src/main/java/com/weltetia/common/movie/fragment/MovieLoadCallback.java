/*
 * Receives movie details loaded by MovieView for CinemaListFragmentMovie. A non-null movie is
 * stored on the fragment and its name becomes the title. When playType is 2 the movie info is
 * expanded, and the pull refresh is finished even if no movie arrived.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.MovieView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Event Callback - Movie Details
 */
final class MovieLoadCallback implements MovieView.OnMovieDataListener {
	final CinemaListFragmentMovie fragment;

	MovieLoadCallback(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMovieLoaded(Movie m) {
		if (m != null) {
			this.fragment.movie = m;
			// On screens 480 wide or less the name goes through StringDateUtils.ellipsize with a
			// limit of 11.
			if (DPIUtil.getWidth() <= 480) {
				this.fragment.tv_title.setText(StringDateUtils.ellipsize(this.fragment.movie.movieName, 11));
			} else {
				this.fragment.tv_title.setText(this.fragment.movie.movieName);
			}
			if (this.fragment.playType == 2) {
				this.fragment.movieView.expandMInfo(true);
			}
		}
		if (this.fragment.playType == 2) {
			this.fragment.onRefreshDone(this.fragment.pullRefreshScroll, null);
		}
	}
}
