/*
 * Turns the cinema detail HTTP reply into a handler message for the ticket-buying fragment. A
 * parsed detail goes out as message 5, while a parse exception or a network error goes out as
 * message 1 with a null payload.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.CinemaApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

/**
 * 影院详情信息加载监听器
 */
final class CinemaInfoLoadListener implements HttpGroup.OnAllListener {
	
	final MovieTicketsFragmentMovie fragment;

	private final String movieId;

	CinemaInfoLoadListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie, String movieId) {
		this.fragment = movieTicketsFragmentMovie;
		this.movieId = movieId;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		String json = MovieRequests.parseMovieResponse(httpResponse);
		try {
			// Posting through the handler moves the result onto the handler's thread before case 5
			// touches any view.
			fragment.handler.obtainMessage(5,
					CinemaApi.getCinemaDetail(json)).sendToTarget();
		} catch (Exception e) {
			fragment.handler.obtainMessage(1,
					null).sendToTarget();
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		fragment.handler.obtainMessage(1,
				null).sendToTarget();
	}

	@Override
	public void onProgress(int progress, int max) {
	}
}
