/*
 * Turns the reply to a like request into message 1 on the movie view's handler. The message
 * carries the parsed status result, or null when the request or the parsing fails.
 */
package com.weltetia.common.movie.widget;

import com.weltetia.common.movie.api.MovieListApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class LikeRequestListener implements HttpGroup.OnAllListener {
    final LikeClickListener likeListener;

    LikeRequestListener(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public final void onProgress(int p, int z){

    }

    @Override
    public final void onError(HttpGroup.HttpError e){
        likeListener.movieView.handler.obtainMessage(1, null).sendToTarget();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response){
        String json = MovieRequests.parseMovieResponse(response);
        try{
            // The handler flips likeFlag and the count only when this result reports success; any
            // exception here is answered with null instead.
            likeListener.movieView.handler.obtainMessage(1, MovieListApi.getMovieStatus(json)).sendToTarget(); 
        }catch (Exception e) {
            likeListener.movieView.handler.obtainMessage(1, null).sendToTarget();
        }

    }

    @Override
    public final void onStart(){

    }
}
