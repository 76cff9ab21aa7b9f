/*
 * Feeds a carousel adapter from a list of Commercial entries: the item count, skin-adjusted image
 * URLs, click handling and placeholder options. A click first sends a GET request to the entry's
 * click URL through the fragment's async pool. It then hands the entry to CarouselController,
 * which runs the jump and sends tracking.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.skin.SkinChangeController;
import com.weltetia.app.mall.home.floor.skin.SkinSource;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

class CarouselAdapterListener implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
	final CarouselController controller;
	/**
	 * Raw list, and every access casts to Commercial, so any other element type throws
	 * ClassCastException when read.
	 */
	final ArrayList commercials;
	final SkinSource floorInfo;
	CarouselAdapterListener(CarouselController controller, ArrayList commercials, final SkinSource floorInfo) {
		this.controller=controller;
		this.commercials=commercials;
		this.floorInfo=floorInfo;
	}

	@Override
	public int getCount() {
		return commercials.size();
	}

	@Override
	public String getImageUrl(int position) {
		// position must lie in 0..getCount()-1, or ArrayList.get throws; the URL is then passed
		// through the skin controller with the same position.
		String img = ((Commercial) commercials.get(position)).horizontalImg;
		return SkinChangeController.getNoSkinUrlFromSource(floorInfo, position, img);
	}

	@Override
	public void onClick(int position) {
		if (CommonUtil.getInstance().isCanClick()) {
			// The tracking request is sent only for a non-null entry with a non-empty clickUrl,
			// while onCarouselClick below runs in either case.
			if (commercials.get(position) != null && !TextUtils.isEmpty(((Commercial) commercials.get(position)).clickUrl)) {

				HttpSetting httpSetting = new HttpSetting();
				httpSetting.setUrl(((Commercial) commercials.get(position)).clickUrl);
				httpSetting.setPost(false);
				((JDHomeFragment)controller.fragment).thisActivity.getHttpGroupaAsynPool().add(httpSetting);
			}

			// isCanClick is consulted here and again inside onCarouselClick, so both checks must
			// pass for the jump to happen.
			controller.onCarouselClick((Commercial) commercials.get(position));
		}
	}

	@Override
	public JDDisplayImageOptions getJDDisplayImageOptions() {
		// Loaded once and cached in a static field of CarouselController, so every listener shares
		// the same drawable for both the loading and failure states.
		if (CarouselController.placeholderDrawable == null)
			CarouselController.placeholderDrawable = JdSdk.getInstance().getApplication().getResources().getDrawable(R.drawable.homepage_carousel_defaulte);
		return new JDDisplayImageOptions().showImageOnFail(CarouselController.placeholderDrawable).showImageOnLoading(CarouselController.placeholderDrawable);
	}

}
