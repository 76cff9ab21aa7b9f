/*
 * Gives the product view the vertical change since the last callback (t 500 after 460 gives 40)
 * and gives the page the new top offset.
 */
package com.weltetia.app.mall.home;

import com.handmark.pulltorefresh.library.PullScrollView;

/**
 * 旧版首页滚动：商品楼层随滚动展开或折叠，滚动位置交给页面
 */
class OldHomeScrollListener implements PullScrollView.OnMyScrollListener {
	final JDHomeOldFragment fragment;

	OldHomeScrollListener(JDHomeOldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {
		if (fragment.mProductView != null) {
			fragment.mProductView.onScrolled(t - oldt);
		}
		fragment.onScrollOffset(t);
	}
}
