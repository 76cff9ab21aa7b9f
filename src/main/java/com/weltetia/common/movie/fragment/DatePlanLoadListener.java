/*
 * Forwards the cinema's movie list, parsed by MovieListApi.getCinemaMovies, to the ticket-buying
 * fragment as message 3. Errors and parse exceptions post 3 with null, which the handler's case 3
 * treats like an empty list. MoviePlanLoadListener posts the same code, so the handler cannot tell
 * the two sources apart.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieListApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class DatePlanLoadListener implements HttpGroup.OnAllListener {

	final MovieTicketsFragmentMovie fragment;

	DatePlanLoadListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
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
					MovieListApi.getCinemaMovies(json)).sendToTarget();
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
