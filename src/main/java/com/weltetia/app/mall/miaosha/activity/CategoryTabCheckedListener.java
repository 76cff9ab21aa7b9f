/*
 * Reacts to a tab being checked, by tap or by code. It records the tab name, moves the pager to
 * the index of cateId in categoryIdArray, and updates the selected ids. If the error view is
 * visible, goods for cateId are requested again.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CategoryTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	CategoryTabCheckedListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 绑定顶部分类tab的单击触发事件
	 * @param radioGroup 分类列表容器
	 * @param cateId 当前要切换的分类id
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int cateId) {
		if(activity.channelTabInfos.get(activity.categoryIdArray.indexOfValue(cateId))!= null) {
			JDMtaUtils.onClickWithPageId(activity, "Classification_Tab", "MiaoShaCategoryInnerActivity", ((ChannelTabInfo) activity.channelTabInfos.get(activity.categoryIdArray.indexOfValue(cateId))).name, "HandSeckill_Classification");
		}
		// The page-change listener also checks tabs, so skipping when the pager is already on that
		// index keeps a swipe from moving the pager a second time.
		if (activity.viewPager != null && activity.gridAdapter != null&&activity.viewPager.getCurrentItem()!=activity.categoryIdArray.indexOfValue(cateId)) {
			activity.viewPager.setCurrentItem(activity.categoryIdArray.indexOfValue(cateId));
			Log.d("MiaoShaCategoryInnerActivity", "mChannelTab --> setCurrentItem : "+activity.getCurrentPosition());
			// Goods are requested here only while the pager has no pages and cateId differs from
			// the current id.
			if (activity.pagerAdapter == null || activity.pagerAdapter.getCount() == 0) {
				if (activity.mCategoryId != cateId) {
					activity.requestCategoryGoods(cateId, true);
				}
			}
			activity.mCategoryId = cateId;
			activity.gridAdapter.selectedCateId = cateId;
		}
		if (activity.errorTipsView.getVisibility() == View.VISIBLE) {
			activity.requestCategoryGoods(cateId,true);
		}
	}
}
