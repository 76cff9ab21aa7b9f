/*
 * Posts the exchange coupon list reply to the ticket-buying fragment as message 1. The handler's
 * case 1 ends the pull refresh, then shows the tickets when the result succeeds with a non-empty
 * list. Otherwise it shows the empty ticket view, which also covers the null sent on parse
 * exceptions and network errors.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

/**
 * 兑换券列表请求监听器
 * 
 */
final class MovieListLoadListener implements HttpGroup.OnAllListener {

	final MovieTicketsFragmentMovie fragment;

	MovieListLoadListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		String json = MovieRequests.parseMovieResponse(httpResponse);
		try {
			fragment.handler.obtainMessage(
					1,
					MovieApi.fetchTicketList(json)).sendToTarget();
		} catch (Exception e) {
			fragment.handler.obtainMessage( 1,
			        null).sendToTarget();
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		fragment.handler.obtainMessage( 1,
		        null).sendToTarget();
	}

	@Override
	public void onProgress(int progress, int max) {
	}
}
