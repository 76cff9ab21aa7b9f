/*
 * Forwards pull-to-refresh load-more requests to the fragment's recommend manager, which then
 * calls loadRecommendData.
 */
package com.weltetia.app.mall.personel.home;

import com.handmark.pulltorefresh.library.LoadMoreListener;

final class LoadMoreAdapterListener implements LoadMoreListener {
	final JDPersonalFragment fragment;

	LoadMoreAdapterListener(JDPersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void loadMore() {
		this.fragment.recommendManager.loadRecommendData();
	}
}
