/*
 * Checks the tab for the activity's mCategoryId and moves the pager to getCurrentPosition(), after
 * the owning CategoryDataRunnable has set up tabs and grid.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.corelib.utils.Log;

	// 切换到MainThread操作的Runable对象
class CategoryInitTabRunnable implements Runnable {
	/** 所属的分类数据填充任务 */
	final CategoryDataRunnable owner;

	CategoryInitTabRunnable(CategoryDataRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activity.channelTab != null) {
			owner.activity.channelTab.check(owner.activity.mCategoryId);
			Log.d("MiaoShaCategoryInnerActivity", "initCategoryTab --> check : "+owner.activity.getCurrentPosition());
		}
		// Each step is skipped only when its own view is null, so the pager still moves even if
		// channelTab is missing.
		if (owner.activity.viewPager != null) {
			owner.activity.viewPager.setCurrentItem(owner.activity.getCurrentPosition());
			Log.d("MiaoShaCategoryInnerActivity", "initCategoryTab --> setCurrentItem : "+owner.activity.getCurrentPosition());
		}
	}
}
