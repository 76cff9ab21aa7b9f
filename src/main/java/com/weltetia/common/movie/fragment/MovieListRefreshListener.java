/*
 * Handles pull gestures on the movie list. Pull down reloads movies for the current playType, and
 * pull up does nothing.
 */
package com.weltetia.common.movie.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MovieListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MovieListFragmentMovie fragment;

    MovieListRefreshListener(final MovieListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The indicator is closed at once, before the load starts. MovieListHandler's what 1 also
        // ends refresh through onRefreshDone.
        refreshView.onRefreshComplete();
        fragment.loadMoviesByPlayType(fragment.playType);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
