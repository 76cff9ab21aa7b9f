/*
 * Supplies the carousel adapter with the item count, image URLs and click handling for one
 * promotion floor item. Image URLs and clicks both read positions in imageList.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.View;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionConfig;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionFloorItem;

import java.util.ArrayList;

final class CarouselListener implements CarouseFigureImagePagerAdapter.DataSource2 {
	final CarouselFloor outerFloor;
	final JshopPromotionFloorItem item;
	final ArrayList imageList;
	final View.OnClickListener clickListener;

	CarouselListener(CarouselFloor outerFloor,
			JshopPromotionFloorItem item, ArrayList imageList,
			View.OnClickListener clickListener) {
		this.outerFloor = outerFloor;
		this.item = item;
		this.imageList = imageList;
		this.clickListener = clickListener;
	}

	@Override
	public final int getCount() {
		// The count comes from configsArray, while images and clicks index imageList, so both must
		// hold the same number of entries.
		return item.configsArray.length();
	}

	@Override
	public final JDDisplayImageOptions getDisplayOptions() {
		return null;
	}

	@Override
	public final String getImageUrl(int index) {
		// A null list, or a null entry at the index, gives a null URL.
		if (imageList == null) return null;
		JshopPromotionConfig ele = (JshopPromotionConfig) imageList.get(index);
		if (ele != null) {
			return ele.imageUrl;
		}
		return null;
	}

	@Override
	public final void onClick(int index) {
		// Clicks are ignored when there is no listener or no list. Otherwise the chosen config is
		// set as the carousel view's tag, so the listener receives the view carrying that entry.
		if (clickListener == null || imageList == null) return;
		outerFloor.carouselView.setTag(imageList.get(index));
		clickListener.onClick(outerFloor.carouselView);
	}
}
