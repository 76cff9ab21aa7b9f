/*
 * Retries after an error. With no tab bar or zero tabs, the category list is fetched again;
 * otherwise only goods for the current mCategoryId are requested.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class CategoryRetryClickListener implements View.OnClickListener {
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	CategoryRetryClickListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (activity.channelTab == null || activity.channelTab.getTabCount() == 0) {
			activity.fetchCategoryList();
		} else {
			activity.requestCategoryGoods(activity.mCategoryId, true);
		}
	}
}
