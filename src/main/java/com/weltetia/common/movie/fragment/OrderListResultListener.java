/*
 * Converts the movie order list response into a message for the list fragment's handler.
 * MovieRequests parses the body, MovieApi.fetchMovieOrderList wraps it in a SerResult, and only
 * its data is posted with what 1.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.utils.HttpGroup;

class OrderListResultListener implements HttpGroup.OnAllListener {
    final OrderListFragmentMovie fragment;

    OrderListResultListener(OrderListFragmentMovie orderlistfragmentmovie) {

        fragment = orderlistfragmentmovie;

    }

    public void onEnd(HttpGroup.HttpResponse httpresponse) {
        String s = MovieRequests.parseMovieResponse(httpresponse);

        try {
            SerResult serresult = MovieApi.fetchMovieOrderList(s);
            // The success flag is not read, so a result with null data reaches the handler as
            // null, the same as a failure.
            fragment.handler.obtainMessage(1, serresult.data).sendToTarget();
        } catch (Exception exception) {
            fragment.handler.obtainMessage(1, null).sendToTarget();
        }
    }

    public void onError(HttpGroup.HttpError httperror) {
        fragment.handler.obtainMessage(1, null).sendToTarget();
    }

    public void onProgress(int i, int j) {
    }

    public void onStart() {
    }
}
