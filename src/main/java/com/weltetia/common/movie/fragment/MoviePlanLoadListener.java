/*
 * Posts the movie list, parsed by MovieListApi.getMovies, to the ticket-buying fragment as message
 * 3. On success the handler builds the movie gallery from it. On a null payload from errors or
 * parse exceptions, the handler hides the gallery and falls back to the ticket section.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieListApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

/**
 * 电影列表加载监听
 */
final class MoviePlanLoadListener implements HttpGroup.OnAllListener {
	final MovieTicketsFragmentMovie fragment;

	MoviePlanLoadListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		String json = MovieRequests.parseMovieResponse(httpResponse);
		try {
			fragment.handler.obtainMessage(3,
					MovieListApi.getMovies(json)).sendToTarget();
		} catch (Exception e) {
			fragment.handler.obtainMessage(3, null)
					.sendToTarget();
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		fragment.handler.obtainMessage(3, null).sendToTarget();
	}

	@Override
	public void onProgress(int progress, int max) {
	}
}
