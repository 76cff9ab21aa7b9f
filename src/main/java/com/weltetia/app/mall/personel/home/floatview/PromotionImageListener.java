package com.weltetia.app.mall.personel.home.floatview;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * Listens for the promotion's remote image load and posts the resulting bitmap to the activity as
 * a PromotionImageTask. A failed load posts nothing, so any placeholder already shown stays.
 */
final class PromotionImageListener extends JDSimpleImageLoadingListener {

	final PromotionView promotion;
	final String url;

	PromotionImageListener(PromotionView promotion, String url) {
		this.promotion = promotion;
		this.url = url;
	}

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {

		promotion.baseActivity.post(new PromotionImageTask(this, bitmap));
	}

	@Override
	public final void onLoadingFailed(String url, View view,
			JDFailReason failReason) {
	}
}
