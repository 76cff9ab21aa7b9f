/*
 * Applies movie list results posted to MovieListFragmentMovie, on the handler's thread. What 0
 * reports a failure through onRequestFailed with the pull list view. What 1 rebuilds the list from
 * a SerResult.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.common.movie.adapter.MovieAdapter;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.List;

final class MovieListHandler extends Handler {

    final MovieListFragmentMovie fragment;

    MovieListHandler(final MovieListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.onRequestFailed(msg.obj, fragment.pullListView, null);
                break;
            case 1: {
                // Refresh ends before the result is checked, so every outcome stops the pull
                // indicator.
                fragment.onRefreshDone(fragment.pullListView, fragment.loadingView);

                // A null obj, a failed result and an empty list all end in showEmptyView.
                if (null != msg.obj) {
                    SerResult settleSerResult = ((SerResult) msg.obj);

                    if (settleSerResult.success) {
                        if (!StringDateUtils.isListEmpty((List<Movie>) settleSerResult.data)) {
                            fragment.mListView.setVisibility(View.VISIBLE);
                            fragment.loadingView.setVisibility(View.GONE);

                            fragment.list = (List<Movie>) settleSerResult.data;
                            // The adapter gets a flag that is true only when playType is 1; for
                            // example, playType 2 passes false.
                            fragment.listAdapter = new MovieAdapter(fragment.mContext, fragment.list,
                                    fragment.playType == 1);
                            fragment.mListView.setAdapter(fragment.listAdapter);
                        } else {
                            fragment.showEmptyView();
                        }
                    } else {
                        fragment.showEmptyView();
                    }
                } else {
                    fragment.showEmptyView();
                }
                break;
            }
        }
    }
}
