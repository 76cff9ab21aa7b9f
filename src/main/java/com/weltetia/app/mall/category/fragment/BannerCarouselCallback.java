/*
 * Initialises the banner carousel view once banners have loaded, but only when the list is
 * non-empty and the pager adapter's fragment is still attached.
 */
package com.weltetia.app.mall.category.fragment;

import com.weltetia.app.mall.category.model.BannerEntity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

final class BannerCarouselCallback implements NestedOrdinaryL2CategoryFragment.BannerLoadCallback {
	final ConjoinedCategoryFragment.PagerAdapter pagerAdapter;
	
	BannerCarouselCallback(ConjoinedCategoryFragment.PagerAdapter adapter) {
		this.pagerAdapter = adapter;
	}
	
	@Override
	public final void onBannersLoaded(CarouselFigureView view, List<BannerEntity> banners) {
		//已切换到其它Fragment
		if (null == banners || 0 == banners.size() || !pagerAdapter.fragment.isAdded()) {
			return;
		}
		// The banner list itself is not passed to init.
		view.init(pagerAdapter.fragment.thisActivity, null, DPIUtil.dip2px(85.0F), true, true, 5);
	}
}
