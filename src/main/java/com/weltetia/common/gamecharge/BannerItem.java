package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * One banner of the charge carousel (getQRecgBanner): its picture and the page it opens.
 */
final class BannerItem {
	private final String imageUrl;
	private final String url;

	BannerItem(JSONObjectProxy json) {
		imageUrl = json.optString("imageUrl");
		url = json.optString("url");
	}

	String getImageUrl() {
		return imageUrl;
	}

	String getUrl() {
		return url;
	}
}
