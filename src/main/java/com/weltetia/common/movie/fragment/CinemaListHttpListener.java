/*
 * Turns the cinema-list HTTP response into a SerResult and sends it to the fragment's handler as
 * message what 1. A null obj in that message stands for failure.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.CinemaApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.utils.HttpGroup;

final class CinemaListHttpListener implements HttpGroup.OnAllListener {
	final CinemaListFragmentMovie fragment;

	CinemaListHttpListener(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgress(int paramInt1, int paramInt2) {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		fragment.handler.obtainMessage(1, null).sendToTarget();
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		String str = MovieRequests.parseMovieResponse(httpResponse);
		try {
			// A parse failure from getCinemaList is reported the same way as a network error, as
			// what 1 with a null obj, so the handler has one failure path.
			SerResult serResult = CinemaApi.getCinemaList(str);
			fragment.handler.obtainMessage(1, serResult).sendToTarget();
		} catch (Exception e) {
			fragment.handler.obtainMessage(1, null).sendToTarget();
		}
	}

	@Override
	public final void onStart() {
	}
}
