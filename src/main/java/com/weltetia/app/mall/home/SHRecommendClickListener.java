/*
 * Click handler that shows the product page view, starts its loading, then smooth-scrolls the
 * scroll view to the page's top edge.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.utils.ui.view.HomeProductPageView;

/**
 * 上海版首页底部的推荐商品栏：显示并加载推荐商品，滚动到它
 */
class SHRecommendClickListener implements View.OnClickListener {
	final JDHomeSHFragment fragment;

	SHRecommendClickListener(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		HomeProductPageView pageView = fragment.mProductPageView;
		// Before the product page exists, the click does nothing.
		if (pageView == null) {
			return;
		}
		pageView.setVisibility(View.VISIBLE);
		pageView.startLoading();
		fragment.mScrollView.smoothScrollTo(0, pageView.getTop());
	}
}
