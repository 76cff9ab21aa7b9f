/*
 * Forwards the cinema's screening-plan reply to the ticket-buying fragment as message 2. Parsed
 * plans, a parse exception and a network error all use message 2. The last two carry null, which
 * the handler's case 2 shows as the empty plan view.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class CinemaSessionLoadListener implements HttpGroup.OnAllListener {
	final MovieTicketsFragmentMovie fragment;

	CinemaSessionLoadListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		String json = MovieRequests.parseMovieResponse(httpResponse);
		try {
			fragment.handler.obtainMessage(2,
					MovieApi.fetchMoviePlans(json)).sendToTarget();
		} catch (Exception e) {
			fragment.handler.obtainMessage(2, null)
					.sendToTarget();
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		fragment.handler.obtainMessage(2, null).sendToTarget();
	}

	@Override
	public void onProgress(int progress, int max) {
	}
}
