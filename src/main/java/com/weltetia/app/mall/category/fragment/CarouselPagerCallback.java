/*
 * Supplies a carousel image pager with image URLs taken from a string array. Taps are routed back
 * to the fragment along with the banner at the same index.
 */
package com.weltetia.app.mall.category.fragment;

import com.weltetia.app.mall.category.model.BannerEntity;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;

import java.util.List;

final class CarouselPagerCallback implements CarouseFigureImagePagerAdapter.DataSource2 {
	final L2CategoryFragment fragment;
	final String[] names;
	final List banners;
	
	CarouselPagerCallback(L2CategoryFragment fragment, String[] names, List banners) {
		this.fragment = fragment;
		this.names    = names;
		this.banners  = banners;
	}
	
	@Override
	public final int getCount() {
		// The count comes from names, but clicks index into banners, so banners must hold at least
		// as many entries as names.
		return names.length;
	}

	@Override
	public final String getImageUrl(int i) {
		return names[i];
	}

	@Override
	public final void onClick(int curIndex) {
		// The raw List is cast here, so banners must contain only BannerEntity objects.
		fragment.onBannerClick((BannerEntity) banners.get(curIndex), curIndex);
	}

	@Override
	public final JDDisplayImageOptions getDisplayOptions() {
		return null;
	}
}
