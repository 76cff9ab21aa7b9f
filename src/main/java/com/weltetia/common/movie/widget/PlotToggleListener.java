/*
 * Toggles the plot summary between expanded and collapsed on click. It reports "close" when
 * isExpand is already true and "open" otherwise, then calls expandMInfo with the opposite of
 * isExpand.
 */
package com.weltetia.common.movie.widget;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PlotToggleListener implements View.OnClickListener {
    final MovieView movieView;

    PlotToggleListener(MovieView movieView) {
        this.movieView = movieView;
    }

    @Override
    public final void onClick(View v){
        // isExpand is read before expandMInfo runs, so the reported event names the change being
        // requested.
        if(movieView.isExpand){
            JDMtaUtils.sendCommonData(movieView.mContext, "MovieToCinema_PlotIntroduction", "close", "", movieView,movieView.movieId,MovieView.class.getSimpleName(),"","MovieToCinema_Main","");
            movieView.expandMInfo(false);
        }else{
            JDMtaUtils.sendCommonData(movieView.mContext, "MovieToCinema_PlotIntroduction", "open", "", movieView,movieView.movieId,MovieView.class.getSimpleName(),"","MovieToCinema_Main","");
            movieView.expandMInfo(true);
        }
    }
}
