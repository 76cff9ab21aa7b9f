/*
 * Turns the cinema list HTTP response into a message for the cinema list fragment's handler:
 * MovieRequests parses the body, CinemaApi.getCinemaList converts it, and the result is posted
 * with what 1.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.CinemaApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

class CinemaListResultListener implements HttpGroup.OnAllListener {
    final CinemaListFragmentMovie fragment;

    CinemaListResultListener(CinemaListFragmentMovie cinemalistfragmentmovie) {
        fragment = cinemalistfragmentmovie;
    }

    public void onEnd(HttpGroup.HttpResponse httpresponse) {
        String s = MovieRequests.parseMovieResponse(httpresponse);

        try {
            fragment.handler.obtainMessage(1, CinemaApi.getCinemaList(s)).sendToTarget();
        } catch (Exception exception) {
            // A conversion failure and an HTTP error both post what 1 with a null object, so the
            // handler gets one failure signal.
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
