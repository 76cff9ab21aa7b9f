/*
 * Reloads the screening plans when the page's scroll view is pulled down; pulling up does nothing.
 */
package com.weltetia.common.movie.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final MovieTicketsFragmentMovie fragment;

	PullRefreshListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public final void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// Handler cases 1 and 2 pass refreshScrollView to onRefreshDone.
		fragment.loadMoviePlans();
	}

	@Override
	public final void onPullUpToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
	}
}
