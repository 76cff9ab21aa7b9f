/*
 * Turns the movie list HTTP result into a what 1 message for the fragment's handler. The message
 * carries either the parsed SerResult or null.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.api.MovieListApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class MovieListHttpListener implements HttpGroup.OnAllListener {

    final MovieListFragmentMovie fragment;

    MovieListHttpListener(final MovieListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        // A network error is posted as what 1 with null, the same shape as a parse failure, so
        // both end in the empty view path.
        fragment.handler.obtainMessage(1, null).sendToTarget();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        String json = MovieRequests.parseMovieResponse(response);

        try {
            // Any exception from parsing or from getMovies is swallowed and reported as a null
            // result.
            SerResult settleSerResult = MovieListApi.getMovies(json);
            fragment.handler.obtainMessage(1, settleSerResult).sendToTarget();
        } catch (Exception e) {
            fragment.handler.obtainMessage(1, null).sendToTarget();
        }
    }

    @Override
    public final void onStart() {
    }
}
