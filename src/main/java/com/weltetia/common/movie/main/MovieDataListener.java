/*
 * HTTP listener for the city lookup: it parses the response, turns it into a city result with
 * CityApi.getCity using the stored key, and posts that result to the activity handler as message
 * 0.
 */
package com.weltetia.common.movie.main;

import com.weltetia.common.movie.api.CityApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class MovieDataListener implements HttpGroup.OnAllListener {

	final MovieActivity activity;

	final String key;

	MovieDataListener( MovieActivity activity, String key ) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public final void onProgress(int transferedBytes, int totalBytes) {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		// Network errors post a null result, which the handler ignores.
		if (activity.handler != null) {
			activity.handler.obtainMessage(0, null).sendToTarget();
		}
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		String result = MovieRequests.parseMovieResponse(response);
		try {
			if (activity.handler != null) {
				activity.handler.obtainMessage(0, CityApi.getCity(result, key, false)).sendToTarget();
			}
		} catch (Exception e) {
			// A failed conversion is reported like a network error, with a null result.
			if (activity.handler != null) {
				activity.handler.obtainMessage(0, null).sendToTarget();
			}
		}
	}
}
