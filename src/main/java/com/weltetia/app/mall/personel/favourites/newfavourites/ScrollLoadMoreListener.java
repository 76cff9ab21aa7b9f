package com.weltetia.app.mall.personel.favourites.newfavourites;

/** At the list's end: the footer shows loading and the list's load-more listener runs, unless it is loading or at its end. */
final class ScrollLoadMoreListener implements LoadMoreHelper {
	final FavoPullToRefreshListView listView;

	ScrollLoadMoreListener(FavoPullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void loadMore() {
		int state = listView.footerState;
		if (state == FooterState.LOADING || state == FooterState.REACH_END || state == FooterState.REACH_END_INVISIBLE
				|| listView.loadMoreListener == null) {
			return;
		}
		listView.setFooterState(FooterState.LOADING);
		listView.loadMoreListener.loadMore();
	}
}
