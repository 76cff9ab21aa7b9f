/*
 * Web-view listener bound to one pull-to-refresh list. Preload start raises the header override
 * height; preload skip restores the default by passing -1 through
 * FloorLoadingHelper.setHeaderOffset.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.app.mall.home.pulltorefresh.HomeLoadingViewProvider;
import com.weltetia.common.model.verticalpulltorefresh.LoadingLayouts;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshListView;
import com.weltetia.jdsdk.utils.DPIUtil;

final class PullHeaderListener implements WebViewFloorController.WebViewListener {
	final SimpleVerticalPullToRefreshListView listView;

	PullHeaderListener(SimpleVerticalPullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onPreloadStart(String token) {
		if (listView != null) {
			LoadingLayouts headerLayout = listView.getLoadingLayouts();
			if (headerLayout != null
					&& headerLayout instanceof HomeLoadingViewProvider) {
				HomeLoadingViewProvider headerWapper = ((HomeLoadingViewProvider) headerLayout);
				// The override is the header size plus 10 design units converted by DPIUtil; for
				// example, a header of 200 and a converted value of 15 give 215.
				int offsetHeight = headerWapper.getHeaderSize()
						+ DPIUtil.getWidthByDesignValue720(10);
				headerWapper.setOverrideHeight(offsetHeight);
			}
		}
	}

	@Override
	public void onPreloadSkip(String token) {
		FloorLoadingHelper.setHeaderOffset(listView, -1);
	}
}
