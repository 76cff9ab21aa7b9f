/*
 * Relays the result of an order cancel request to the order detail fragment's handler with what 4.
 * The message carries the content that MovieApi.fetchContent extracts from the parsed response.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

class OrderCancelResultListener implements HttpGroup.OnAllListener {
    final OrderInfoFragmentMovie fragment;

    OrderCancelResultListener(OrderInfoFragmentMovie orderinfofragmentmovie) {

        fragment = orderinfofragmentmovie;

    }

    public void onEnd(HttpGroup.HttpResponse httpresponse) {
        String s = MovieRequests.parseMovieResponse(httpresponse);
        try {
            fragment.handler.obtainMessage(4, MovieApi.fetchContent(s)).sendToTarget();
        } catch (Exception exception) {
            // A parse failure and an HTTP error both post what 4 with null, so a null object is
            // the failure signal for the receiver.
            fragment.handler.obtainMessage(4, null).sendToTarget();
        }
    }

    public void onError(HttpGroup.HttpError httperror) {
        fragment.handler.obtainMessage(4, null).sendToTarget();

    }

    public void onProgress(int i, int j) {
    }

    public void onStart() {

    }


}
