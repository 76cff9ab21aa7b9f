/*
 * Turns the outcome of a region request into message 2 on CinemaListFragmentMovie's handler. On
 * success the text from MovieRequests.parseMovieResponse becomes region data through
 * CityApi.getRegions; a request error or a parse exception sends null instead. Each onError or
 * onEnd call therefore posts exactly one message 2, with null standing for failure.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.CityApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class CinemaListHttpListener2 implements HttpGroup.OnAllListener {
	final CinemaListFragmentMovie fragment;

	CinemaListHttpListener2(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		this.fragment.handler.obtainMessage(2, null).sendToTarget();
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		String response = MovieRequests.parseMovieResponse(httpResponse);
		try {
			Object data = CityApi.getRegions(response);
			this.fragment.handler.obtainMessage(2, data).sendToTarget();
		} catch (Exception e) {
			this.fragment.handler.obtainMessage(2, null).sendToTarget();
		}
	}

	@Override
	public final void onProgress(int progress, int total) {
	}

}
