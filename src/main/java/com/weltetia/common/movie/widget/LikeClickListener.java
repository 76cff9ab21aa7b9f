/*
 * Toggles the current movie's "want to see" mark when its button is clicked. It reports the click,
 * then sends a request whose status is the opposite of movie.likeFlag. LikeRequestListener passes
 * the outcome to movieView.handler as message 1.
 */
package com.weltetia.common.movie.widget;

import android.view.View;

import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LikeClickListener implements View.OnClickListener {
    final MovieView movieView;

    LikeClickListener(MovieView movieView) {
        this.movieView = movieView;
    }

    @Override
    public final void onClick(View v){
        JDMtaUtils.sendCommonData(movieView.mContext, "MovieToCinema_LikeToWatch", "", "", movieView,movieView.movieId,MovieView.class.getSimpleName(),"","MovieToCinema_Main","");
        try{
            // Status 1 asks to mark the movie and 0 to unmark it, so when likeFlag is already true
            // the request sends 0.
            int status = 1;
            if(movieView.movie.likeFlag){
                status = 0;
            }
            NameValueParams nameValuePairs = new NameValueParams();  
            nameValuePairs.put("movieId", movieView.movie.movieId +""); 
            nameValuePairs.put("deviceId", movieView.deviceId); 
            nameValuePairs.put("status", status +"");
            MovieRequests.sendMovieRequest(movieView.mActivity, 10015, nameValuePairs, new LikeRequestListener(this));
        }catch (Exception e) { 
            e.printStackTrace();
            // A failure while building or sending the request is reported the same way as a failed
            // reply: message 1 with no result, which the handler shows as the failure toast.
            movieView.handler.obtainMessage(1, null).sendToTarget();
        }
    }
}
