/*
 * Forwards the pager adapter's end-loading callback, with its id unchanged, to the banner's
 * onBackgroundImageEndLoading.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.floor.view.adapter.CarouseFigureImagePagerWithEndLoadingAdapter;

class MallFloor_Banner$2 implements CarouseFigureImagePagerWithEndLoadingAdapter.OnPagerEndLoadingListener {
	final MallFloor_Banner banner;

	MallFloor_Banner$2(MallFloor_Banner banner) {
		this.banner = banner;
	}

	@Override
	public void onPagerEndLoading(final int id) {
		banner.onBackgroundImageEndLoading(id);
	}
}
