/*
 * Sizes a loaded image to fill the screen width minus a 20dp margin while keeping its aspect
 * ratio.
 */
package com.weltetia.app.mall.coo.comment;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

final class ImageLoadListener extends JDSimpleImageLoadingListener {

	final EvaluateDetailActivity activity;
	final SimpleDraweeView imageView;

	ImageLoadListener(EvaluateDetailActivity parentActivity, SimpleDraweeView imageWidget) {
		this.activity = parentActivity;
		this.imageView = imageWidget;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		int loadedWidth = loadedImage.getWidth();
		int loadedHeight = loadedImage.getHeight();
		int dstWidth = DPIUtil.getWidth() - DPIUtil.dip2px(20.0F);
		// Multiplying before dividing keeps integer precision: a 500x250 bitmap with dstWidth 1020
		// gives 250*1020/500 = 510.
		int dstHeight = loadedHeight * dstWidth / loadedWidth;
		// The computed size is applied by ImageSizeRunnable through the activity's post rather
		// than directly in this callback.
		activity.post(new ImageSizeRunnable(this, dstWidth, dstHeight));
	}
}
