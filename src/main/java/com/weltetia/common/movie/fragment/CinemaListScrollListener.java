/*
 * Shows the second menu bar of CinemaListFragmentMovie once the scroll passes the movie header,
 * and hides it otherwise.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullScrollView;

/**
 * Event Listener - List Scroll
 */
final class CinemaListScrollListener implements PullScrollView.OnMyScrollListener {
	final CinemaListFragmentMovie fragment;

	CinemaListScrollListener(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(int x, int y, int oldx, int oldy) {
		// Example: with movieView 300 px tall, y = 300 shows menu2Layout and y = 299 hides it.
		if (y >= fragment.movieView.getHeight())
			fragment.menu2Layout.setVisibility(View.VISIBLE);
		else
			fragment.menu2Layout.setVisibility(View.GONE);
	}
}
