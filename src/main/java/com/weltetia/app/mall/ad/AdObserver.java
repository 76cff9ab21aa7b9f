package com.weltetia.app.mall.ad;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 广告数据：把已下载并在展示时间内的开机广告整理成AdInfo，供回到前台时的弹层广告使用。
 */
public class AdObserver {
	private static AdObserver instance;

	public static synchronized AdObserver getInstance() {
		if (instance == null) {
			instance = new AdObserver();
		}
		return instance;
	}

	/**
	 * Null when no saved start image is inside its display window. type is the start ad type and
	 * duration its show time; each saved image becomes one AdImageData, the jump is the first
	 * image's.
	 */
	public AdInfo getAdInfo() {
		StartImageConfig config = StartImageManager.getInstance().getStartImage();
		if (config == null || config.getImages() == null || config.getImages().isEmpty()) {
			return null;
		}
		AdInfo adInfo = new AdInfo();
		adInfo.type = config.getType();
		adInfo.duration = config.getTime();
		adInfo.time = config.getCountdown();
		ArrayList<AdImageData> images = new ArrayList<AdImageData>();
		for (AdStartImage image : config.getImages()) {
			images.add(new AdImageData(image.getSourceValue(), image.getBitmap()));
		}
		adInfo.images = images;
		adInfo.jumpEntity = config.getImages().get(0).getJumpEntity();
		if (Log.D) {
			Log.d("ADObserver", "getAdInfo => type " + adInfo.type + ", images " + images.size());
		}
		return adInfo;
	}
}
