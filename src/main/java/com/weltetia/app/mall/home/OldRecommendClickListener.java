/*
 * Does nothing until the page has a product view; otherwise it shows it, starts its loading and
 * smoothly scrolls to the view's top offset.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.utils.ui.view.HomeProductView;

/**
 * 旧版首页底部的"更多商品"栏：显示并加载商品楼层，滚动到它
 */
class OldRecommendClickListener implements View.OnClickListener {
	final JDHomeOldFragment fragment;

	OldRecommendClickListener(JDHomeOldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		HomeProductView productView = fragment.mProductView;
		if (productView == null) {
			return;
		}
		productView.setVisibility(View.VISIBLE);
		productView.startLoading();
		fragment.mScrollView.smoothScrollTo(0, productView.getTop());
	}
}
