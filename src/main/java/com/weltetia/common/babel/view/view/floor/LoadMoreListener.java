package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.common.utils.view.HorizontalMoreRecyclerView;

/**
 * A pull past the group-buying list's end opens the floor's wares list, as its footer does.
 */
class LoadMoreListener implements HorizontalMoreRecyclerView.OnLoadMoreListener {
	final BabelHorizontalGroupBuyingView groupBuyingView;

	LoadMoreListener(BabelHorizontalGroupBuyingView groupBuyingView) {
		this.groupBuyingView = groupBuyingView;
	}

	@Override
	public void onTriggered() {
		groupBuyingView.jumpToWaresList();
	}
}
