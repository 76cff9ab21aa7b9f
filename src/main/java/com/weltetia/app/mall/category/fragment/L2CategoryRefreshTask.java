/*
 * Rebuilds the list header that holds the banner carousel, then binds a new banner list to it.
 */
package com.weltetia.app.mall.category.fragment;

import java.util.List;

final class L2CategoryRefreshTask implements Runnable {
	final L2CategoryFragment fragment;
	final List banners;
	
	L2CategoryRefreshTask(L2CategoryFragment fragment, List banners) {
		this.fragment = fragment;
		this.banners  = banners;
	}
	
	@Override
	public final void run() {
		/**
		 * 重新添加广告位(添加前将原来广告位移除)
		 */
		try {
			// The old header is removed before a new one is inflated so that repeated refreshes do
			// not stack headers.
			if (null != fragment.mViewGroup) {
				fragment.mListView.removeHeaderView(fragment.mViewGroup);
			}
			fragment.mViewGroup = fragment.inflateHeaderView();
			fragment.carouselView = fragment.initCarouselLayout(fragment.mViewGroup);
			fragment.attachCarousel(fragment.mViewGroup, fragment.carouselView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This call sits outside the try, so banners are bound even if rebuilding threw, using
		// whatever carouselView was last assigned.
		fragment.bindBanners(fragment.carouselView, banners);
	}
}
