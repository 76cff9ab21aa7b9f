/*
 * Takes the sub-type index from the clicked view's tag, which must be an Integer or unboxing
 * fails.
 */
package com.weltetia.app.mall.top;

import android.view.View;

/**
 * 点击子分类：记下当前Tab选中的子分类，重新请求商品
 */
final class SubTypeClickListener implements View.OnClickListener {

	final TopActivity activity;

	SubTypeClickListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int index = (Integer) view.getTag();
		// Index 0 of tabList is the first tab, and any other current type stores its index in
		// secondTabIndex.
		if (activity.currentType.equals(activity.tabList.get(0).getType())) {
			activity.firstTabIndex = index;
		} else {
			activity.secondTabIndex = index;
		}
		activity.updateSubTypes(activity.currentType);
		activity.loadCurrentType();
	}
}
