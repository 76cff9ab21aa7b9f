/*
 * Keeps the category tab row in step with swiping. When the selected page's category id differs
 * from the checked tab, it reports a slide statistic, checks that tab, and records the id as the
 * current category.
 */
package com.weltetia.app.mall.miaosha;

import android.support.v4.view.ViewPager;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * ViewPager滑动监听
 */
final class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MiaoShaCategoryInnerActivity activity;
	
	CategoryPageChangeListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		// categoryIds is looked up by page position. The inequality test skips pages whose tab is
		// already checked, such as when a tab click moved the pager.
		if (activity.channelTab != null && activity.channelTab.getCheckedId() != activity.categoryIds.get(position))
		{
			JDMtaUtils.onClickWithPageId(activity, "Classification_Slide", "MiaoShaCategoryInnerActivity", "");
			activity.channelTab.check(activity.categoryIds.get(position));
			// The current category id is only recorded while popAdapter exists.
			if(activity.popAdapter!=null){
				activity.popAdapter.categoryId=activity.categoryIds.get(position);
				activity.mCategoryId = activity.categoryIds.get(position);
			}
			Log.d(MiaoShaCategoryInnerActivity.class.getSimpleName(), "mVp --> check: " + activity.getCurrentPosition());
		}
		
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
}
