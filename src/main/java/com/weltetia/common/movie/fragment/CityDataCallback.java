/*
 * Turns the result of a grouped-city request into message 1 on the city fragment's handler.
 * Success posts the grouped data, and both failure paths post null, so the handler tells outcomes
 * apart only by the payload.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.CityApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.utils.HttpGroup;

final class CityDataCallback implements HttpGroup.OnAllListener {
    final CitysFragmentMovie cityFragment;

    CityDataCallback(CitysFragmentMovie cityFragment) {
        this.cityFragment = cityFragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int i, int j) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        cityFragment.handler.obtainMessage(1, null).sendToTarget();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        final String response = MovieRequests.parseMovieResponse(httpResponse);
        try {
            // Any exception while parsing the body, such as a null or malformed response, is
            // caught below and reported as null, just like a network error.
            SerResult result = CityApi.getGroupedCities(1002, false, response);
            cityFragment.handler.obtainMessage(1, result.data).sendToTarget();
        } catch (Exception localJSONException) {
            cityFragment.handler.obtainMessage(1, null).sendToTarget();
        }
    }
}
