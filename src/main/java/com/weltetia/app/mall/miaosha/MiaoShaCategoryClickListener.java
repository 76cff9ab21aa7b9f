/*
 * Click handler for the category screen: when the tab bar is missing or has no tabs it reloads the
 * categories; otherwise it saves the current category id, passing true.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class MiaoShaCategoryClickListener implements View.OnClickListener {

	final MiaoShaCategoryInnerActivity categoryActivity;

	MiaoShaCategoryClickListener(MiaoShaCategoryInnerActivity activity) {
		this.categoryActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (categoryActivity.channelTab == null
				|| categoryActivity.channelTab.getTabCount() == 0) {
			categoryActivity.loadCategories();
		} else {
			categoryActivity.saveCategory(
					categoryActivity.mCategoryId,true);
		}
	}

}
