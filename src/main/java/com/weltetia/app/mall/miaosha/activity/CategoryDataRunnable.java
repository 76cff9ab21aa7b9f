/*
 * Applies a loaded category list to the category activity when channelTabInfos is non-empty;
 * otherwise it shows the error state. It fills the category ids, requests goods for mCategoryId,
 * and builds the tabs and the category grid. It then posts CategoryInitTabRunnable to check the
 * current tab and page. Listeners created here keep this runnable as their owner so they can reach
 * the activity.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoshaCategoryAdapter;

import java.util.List;

class CategoryDataRunnable implements Runnable {
	/** 分类数据集合 */
	final List categories;
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	CategoryDataRunnable(MiaoShaCategoryInnerActivity activity, List list) {
		this.activity = activity;
		this.categories = list;
	}

	@Override
	public void run() {
		if (activity.channelTabInfos != null && activity.channelTabInfos.size() > 0) {
			// Runs before the goods request and the tab setup, which both rely on the category ids
			// it fills.
			activity.fillCategoryIds(categories);

			if (activity.tabContainer != null) {
				activity.tabContainer.setVisibility(View.VISIBLE);
			}
			activity.requestCategoryGoods(activity.mCategoryId, true);
			activity.gridView.setVisibility(View.VISIBLE);
			// Tab and grid setup runs only while the tab bar has zero tabs, so a repeated run does
			// not add duplicate tabs or rebuild the grid adapter.
			if (activity.channelTab != null && activity.channelTab.getTabCount() == 0 && activity.channelTabInfos != null && activity.channelTabInfos.size() > 0) {
				activity.channelTab.setTabs(activity.channelTabInfos, null, activity.tabContainer);
				activity.countText.setText(String.format(activity.getString(R.string.miaosha_category_inner_tab_count), activity.channelTabInfos.size()));
				if (activity.gridView != null) {
					activity.gridView.setVisibility(View.VISIBLE);
					activity.gridAdapter = new MiaoshaCategoryAdapter(activity, 3, activity.mCategoryId);
					activity.gridAdapter.setCategoryClickListener(new CategoryTagSelectCallback(this));
					activity.gridView.setAdapter(activity.gridAdapter);
					activity.showContent();
					activity.popupView.setOnClickListener(new CategoryPopupCloseListener(this));
					activity.gridAdapter.setData(categories);

				}
			}
			if (activity.channelTab.getTabCount() > 0 && activity.iconContainer != null) {
				activity.iconContainer.setVisibility(View.VISIBLE);
			}
			// Posted rather than run inline, so the tab check and the pager move happen in a later
			// pass, after the tabs set above.
			activity.post(new CategoryInitTabRunnable(this));
		} else {
			activity.showErrorState();
		}
	}
}
