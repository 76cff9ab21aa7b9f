/*
 * Reacts to a category tab being checked. It reports a tab-click statistic, moves the pager to the
 * matching page, and loads goods when the pager has no pages yet. Goods are also reloaded whenever
 * the error view is showing.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.widget.RadioGroup;

import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * ChannelTab check监听，点击秒杀分类栏目
 */
final class CategoryTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final MiaoShaCategoryInnerActivity activity;
	
	CategoryTabCheckedListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// indexOfValue turns the checked category id back into its page position; for example, ids
		// {0:12, 1:15} with checkedId 15 give position 1.
		if (activity.tabInfos.get(activity.categoryIds.indexOfValue(checkedId)) != null) {
			JDMtaUtils.onClickWithPageId(
					activity, "Classification_Tab", "MiaoShaCategoryInnerActivity",
					((ChannelTabInfo) activity.tabInfos.get(activity.categoryIds.indexOfValue(checkedId))).name, "HandSeckill_Classification");
		}
		if (activity.viewPager != null
				&& activity.popAdapter != null && activity.viewPager.getCurrentItem() != activity.categoryIds.indexOfValue(checkedId)) {
			activity.viewPager.setCurrentItem(activity.categoryIds.indexOfValue(checkedId));
			Log.d(MiaoShaCategoryInnerActivity.class.getSimpleName(), "mChannelTab --> setCurrentItem : " + activity.getCurrentPosition());

			// Goods are requested here only when the pager adapter is empty and the checked id
			// differs from the current category.
			if ((activity.pagerAdapter == null || activity.pagerAdapter.getCount() == 0)
					&& activity.mCategoryId != checkedId) {
				MiaoShaCategoryInnerActivity.loadGoods(activity, checkedId, true);
			}
			activity.mCategoryId = checkedId;
			activity.popAdapter.categoryId = checkedId;
		}
		// This runs independently of the pager branch above, so both may call loadGoods for the
		// same click.
		if (activity.errorView.getVisibility() == View.VISIBLE) {
			MiaoShaCategoryInnerActivity.loadGoods(activity, checkedId, true);
		}
	}
}
