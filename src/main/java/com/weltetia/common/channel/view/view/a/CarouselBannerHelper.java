/*
 * Hooks a banner list up to a CarouselFigureView and keeps the activity that the banner clicks
 * jump from.
 */
package com.weltetia.common.channel.view.view.a;

import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.model.entity.PicEntity;

import java.util.List;

public class CarouselBannerHelper {

	BaseActivity activity;

	public void bindBanner(final BaseActivity activity, CarouselFigureView carouselFigureView,final List<PicEntity> bannerList) {
		this.activity=activity;
		// The activity is stored first, but a null or empty list installs no listener.
		if (bannerList != null && bannerList.size() > 0) {
			carouselFigureView.setCarouseFigureImageAdapterListener(new BannerImageAdapterListener(this, bannerList));
		}
	}

}
