/*
 * Keeps the tab bar in step with swipes on the goods pager. The category id for the selected page
 * index is looked up in categoryIdArray. When it differs from the checked tab, the slide is
 * recorded and that tab is checked.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.support.v4.view.ViewPager;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	CategoryPageChangeListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * 商品列表滑动到某页
	 * @param pageIndex 当前滑到的页数
	 */
	@Override
	public void onPageSelected(int pageIndex) {
		if (activity.channelTab != null && activity.channelTab.getCheckedTabId() != activity.categoryIdArray.get(pageIndex)) {
			JDMtaUtils.onClickWithPageId(activity, "Classification_Slide", "MiaoShaCategoryInnerActivity", "");
			activity.channelTab.check(activity.categoryIdArray.get(pageIndex));
			if(activity.gridAdapter!=null) {
				// mCategoryId and the grid's selected id change only when the grid adapter exists;
				// before that, only the tab check is applied.
				activity.gridAdapter.selectedCateId=activity.categoryIdArray.get(pageIndex);
				activity.mCategoryId=activity.categoryIdArray.get(pageIndex);
			}
			Log.d("MiaoShaCategoryInnerActivity", "mVp --> check: "+activity.getCurrentPosition());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
