/*
 * Retries loading the movie on click with the stored movie and device ids, and does nothing while
 * the view has no activity.
 */
package com.weltetia.common.movie.widget;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final MovieView movieView;

    ReloadClickListener(MovieView movieView) {
        this.movieView = movieView;
    }

    @Override
    public final void onClick(View v){
        if(movieView.mActivity!=null){
            movieView.getMoive(movieView.mActivity, movieView.movieId, movieView.deviceId);
        }
    }
}
