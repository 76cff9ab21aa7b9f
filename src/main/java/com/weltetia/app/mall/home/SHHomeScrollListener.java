/*
 * Passes each scroll change to the fragment: the vertical change to the product page view and the
 * new top offset to onScrollOffset.
 */
package com.weltetia.app.mall.home;

import com.handmark.pulltorefresh.library.PullScrollView;

/**
 * 上海版首页滚动：推荐商品随滚动展开或折叠，滚动位置交给页面
 */
class SHHomeScrollListener implements PullScrollView.OnMyScrollListener {
	final JDHomeSHFragment fragment;

	SHHomeScrollListener(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {
		if (fragment.mProductPageView != null) {
			// Change in vertical position, e.g. oldt 100 and t 130 pass 30.
			fragment.mProductPageView.onListScrolled(t - oldt);
		}
		fragment.onScrollOffset(t);
	}
}
