/*
 * Supplies the carousel's ViewPager with one ImageView for each BannerItem in the given list,
 * building each view when asked and removing it when the pager drops it. A tap on an image goes to
 * GameChargeFigureViewPager.openBannerUrl with that image's item.
 */
package com.weltetia.common.gamecharge;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * The charge carousel's pages: each banner's picture, which opens its page when tapped.
 */
final class BannerAdapter extends PagerAdapter {
	private final GameChargeFigureViewPager pager;
	private final ArrayList banners;

	BannerAdapter(GameChargeFigureViewPager pager, ArrayList banners) {
		this.pager = pager;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity check is
		// enough here.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The list is raw, so each entry is cast; an entry that is not a BannerItem would throw
		// ClassCastException.
		final BannerItem item = (BannerItem) banners.get(position);
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		JDImageUtils.displayImage(item.getImageUrl(), image);
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GameChargeFigureViewPager.openBannerUrl(pager, item);
			}
		});
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
