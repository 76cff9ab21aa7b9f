/*
 * Switches the matching empty view to its loading state before the request starts, so the tab view
 * is used while tabList is null and the goods view once tabs exist.
 */
package com.weltetia.app.mall.top;

import android.view.View;

/**
 * 点击加载失败的界面：Tab未加载时重新请求Tab，否则重新请求当前子分类的商品
 */
final class EmptyClickListener implements View.OnClickListener {

	final TopActivity activity;

	EmptyClickListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.tabList == null) {
			activity.tabEmptyView.changeEmptyViewToLoading();
			activity.loadTabs();
		} else {
			activity.wareEmptyView.changeEmptyViewToLoading();
			activity.loadCurrentType();
		}
	}
}
