/*
 * Relays the order detail HTTP response to the order detail fragment's handler. MovieRequests
 * parses the body, MovieApi.fetchMovieOrder turns it into an order, and the order is posted with
 * what 1.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

class OrderInfoResultListener implements HttpGroup.OnAllListener {
    final OrderInfoFragmentMovie fragment;

    OrderInfoResultListener(OrderInfoFragmentMovie orderinfofragmentmovie) {

        fragment = orderinfofragmentmovie;

    }

    public void onEnd(HttpGroup.HttpResponse httpresponse) {
        String s = MovieRequests.parseMovieResponse(httpresponse);

        try {
            fragment.handler.obtainMessage(1, MovieApi.fetchMovieOrder(s)).sendToTarget();
        } catch (Exception exception) {
            // A failed conversion and an HTTP error both post what 1 with null, the only failure
            // signal the handler receives.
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
