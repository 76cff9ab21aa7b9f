/*
 * Shows the photo held by photoHolder in the picture view, with the scale type set to FIT_CENTER
 * so the whole image fits the view.
 */
package com.weltetia.app.mall.product;

import android.widget.ImageView;

final class PriceReportPictureRunnable implements Runnable {
	final PriceReportActivity activity;

	PriceReportPictureRunnable(PriceReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		activity.pictureView.setImageDrawable(activity.photoHolder.getPicture());
	}
}
