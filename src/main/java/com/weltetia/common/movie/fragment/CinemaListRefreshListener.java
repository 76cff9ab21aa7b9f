/*
 * Pull-to-refresh listener for the cinema list's scroll view: pulling down reloads the cinemas
 * through CinemaListFragmentMovie.loadCinemas.
 */
package com.weltetia.common.movie.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Event Listener - List Refresh
 */
final class CinemaListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final CinemaListFragmentMovie fragment;

	CinemaListRefreshListener(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadCinemas();
	}

	/**
	 * Left empty, so pulling up starts no loading.
	 */
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
	}
}
