/*
 * Passes both scroll callbacks of the shops' list, unchanged, to the fragment's scrollListener.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.widget.AbsListView;

/** The shops' list hands its scroll events to the fragment's scroll listener. */
final class ListScrollStateListener implements AbsListView.OnScrollListener {
	final FavoShopFragment fragment;

	ListScrollStateListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollListener is read at each event, so whatever the fragment holds at that moment gets
		// the event; it must be set before the list first scrolls.
		fragment.scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
