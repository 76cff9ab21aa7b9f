package com.weltetia.app.mall.personel.favourites.newfavourites;

/** The load-more footer's states (1 to 6), as FavoPullToRefreshListView.setFooterState takes them. */
final class FooterState {
	static final int IDLE = 1;
	static final int LOADING_SUCCEED = 2;
	static final int LOADING_FAILED = 3;
	static final int REACH_END = 4;
	static final int REACH_END_INVISIBLE = 5;
	static final int LOADING = 6;

	private FooterState() {
	}
}
