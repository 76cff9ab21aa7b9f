/*
 * Shows the products loaded for one categoryId. It attaches the pager adapter on first use and
 * hides the loading bar. It then gives that category's page its products, or marks it empty for a
 * null or empty list. The pager moves only if the loaded category is still the selected one.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaCategoryInnerPagerAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;

class CategoryGoodsSuccessRunnable implements Runnable {
	final List goodsList;
	/** HTTP请求回调监听 */
	final CategoryGoodsHttpListener owner;

	CategoryGoodsSuccessRunnable(CategoryGoodsHttpListener owner, List list) {
		this.owner = owner;
		this.goodsList = list;
	}

	@Override
	public void run() {
		// The adapter is created once, with all channelTabInfos and the first loaded categoryId;
		// later results reuse it.
		if (owner.activity.pagerAdapter == null) {
			owner.activity.pagerAdapter = new MiaoShaCategoryInnerPagerAdapter(owner.activity, owner.activity.getViewPagerHeight(), owner.activity.channelTabInfos, owner.categoryId);
			owner.activity.viewPager.setAdapter(owner.activity.pagerAdapter);
		}
		owner.activity.progressBar2.setVisibility(View.GONE);
		owner.activity.showContent();

		if (goodsList != null && goodsList.size() > 0) {
			owner.activity.pagerAdapter.setCategoryProducts(owner.categoryId, goodsList);
		} else {
			if (owner.activity.pagerAdapter != null) {
				owner.activity.pagerAdapter.setNoData(owner.categoryId);
			}
		}
		// A late result for a category the user has already left does not pull the pager back to
		// it.
		if (owner.activity.mCategoryId == owner.categoryId) {
			if (owner.activity.viewPager != null) {
				owner.activity.viewPager.setCurrentItem(owner.activity.getCurrentPosition());
			Log.d("MiaoShaCategoryInnerActivity", "initCategoryTab --> setCurrentItem : "+owner.activity.getCurrentPosition());
			}
		}
	}
}
