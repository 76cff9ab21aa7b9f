/*
 * Handles the reply to the movie detail request: the parsed JSON becomes a result that is posted
 * to the movie view's handler as message 3.
 */
package com.weltetia.common.movie.widget;

import com.weltetia.common.movie.api.MovieListApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class MovieRequestListener implements HttpGroup.OnAllListener {
    final MovieView movieView;

    MovieRequestListener(MovieView movieView) {
        this.movieView = movieView;
    }

    @Override
    public final void onProgress(int p, int z){

    }

    @Override
    public final void onError(HttpGroup.HttpError e){
        // Errors and parse exceptions post null, which the handler treats as no movie.
        movieView.handler.obtainMessage(3, null).sendToTarget();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response){
        String json = MovieRequests.parseMovieResponse(response);
        try{
            // getMovie runs here in the callback, but its result is applied only when the handler
            // processes the message.
            movieView.handler.obtainMessage(3, MovieListApi.getMovie(json)).sendToTarget();
        }catch (Exception e) {
            movieView.handler.obtainMessage(3, null).sendToTarget();
        }

    }

    @Override
    public final void onStart(){

    }
}
