/*
 * Turns the seat list HTTP response into handler message 1 for the seat choose fragment. The obj
 * is the result of MovieApi.fetchSeatInfo, or null when that call throws or the request fails. The
 * handler shows a null obj as an empty no-data view, and all view work is left to the handler.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

/**
 * Parses the seat response and hands it to the fragment's handler.
 */
final class SeatChooseSeatListCallback implements HttpGroup.OnAllListener {

    final SeatChooseFragment fragment;

    SeatChooseSeatListCallback(final SeatChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(final int progress, final int max) { // unused...
    }

    @Override
    public void onEnd(final HttpGroup.HttpResponse response) {
        // This parse runs outside the try, so only failures in fetchSeatInfo become a null
        // message.
        final String serResult = MovieRequests.parseMovieResponse(response);
        try {
            fragment.handler.obtainMessage(1, MovieApi.fetchSeatInfo(serResult)).sendToTarget();
        } catch (final Exception e) {
            fragment.handler.obtainMessage(1, null).sendToTarget();
        }
    }

    @Override
    public void onError(final HttpGroup.HttpError error) {
        fragment.handler.obtainMessage(1, null).sendToTarget();
    }

}
