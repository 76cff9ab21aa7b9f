/*
 * Relays the ticket information response to the list fragment's handler as what 2, which
 * OrderListHandler shows in a dialog. The content comes from MovieApi.fetchContent applied to the
 * parsed body.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

class TicketInfoResultListener implements HttpGroup.OnAllListener {
    final OrderListFragmentMovie fragment;

    TicketInfoResultListener(OrderListFragmentMovie orderlistfragmentmovie) {

        fragment = orderlistfragmentmovie;
    }

    public void onEnd(HttpGroup.HttpResponse httpresponse) {
        String s = MovieRequests.parseMovieResponse(httpresponse);

        try {
            fragment.handler.obtainMessage(2, MovieApi.fetchContent(s)).sendToTarget();
        } catch (Exception exception) {
            // A failed conversion posts what 2 with null, and OrderListHandler then shows its
            // default text.
            fragment.handler.obtainMessage(2, null).sendToTarget();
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
