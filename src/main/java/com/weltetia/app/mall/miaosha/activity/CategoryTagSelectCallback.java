/*
 * Handles a tap on a category in the popup grid. It records the tap, makes that category the
 * selected one, closes the popup and checks its tab. Goods are requested directly only while the
 * pager has no pages.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.app.mall.miaosha.model.adapter.MiaoshaCategoryAdapter;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CategoryTagSelectCallback implements MiaoshaCategoryAdapter.CategoryClickListener {
	/** 所属的分类数据填充任务 */
	final CategoryDataRunnable owner;

	CategoryTagSelectCallback(CategoryDataRunnable owner) {
		this.owner = owner;
	}

	/**
	 * 分类tag点击跳转
	 * @param category 分类
	 */
	@Override
	public void onCategoryClick(MiaoshaCategoryEntity category) {
		try {
			JDMtaUtils.onClickWithPageId(owner.activity.mContext, "Classification_Tags", "MiaoShaCategoryInnerActivity", category.sourceValue, "HandSeckill_Classification");
			// mCategoryId is set before the tab check, so any handling of the check already sees
			// the new id.
			owner.activity.mCategoryId = category.cateId;
			owner.activity.gridAdapter.selectedCateId = category.cateId;
			owner.activity.popupWindow.dismiss();
			owner.activity.channelTab.check(category.cateId);
			Log.d("MiaoShaCategoryInnerActivity", "initCategoryTab --> check : "+owner.activity.getCurrentPosition());
			if (owner.activity.pagerAdapter == null || owner.activity.pagerAdapter.getCount() == 0) {
				owner.activity.requestCategoryGoods(owner.activity.mCategoryId, true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
