/*
 * Posts the follow or unfollow reply to the ticket-buying fragment as message 4. The handler flips
 * isFrequentCinema only for a successful result. A null payload from an error or a parse exception
 * therefore leaves the follow state and the button unchanged.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

/** 关注或取消关注影院的请求监听 */
final class FavoriteResponseListener implements HttpGroup.OnAllListener {
	private final FavoriteRequestRunnable request;

	FavoriteResponseListener(FavoriteRequestRunnable move) {
		this.request = move;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		String json = MovieRequests.parseMovieResponse(httpResponse);
		try {
			// The handler picks the toast from isFrequentCinema as it stood when the request was
			// sent.
			request.fragment.handler.obtainMessage(4, MovieApi.fetchPayFlag(json))
					.sendToTarget();
		} catch (Exception e) {
			request.fragment.handler.obtainMessage(4, null)
					.sendToTarget();
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		request.fragment.handler.obtainMessage(4, null).sendToTarget();
	}

	@Override
	public void onProgress(int progress, int max) {
	}
}
