/*
 * When an image load finishes with a bitmap, hands the bitmap to the drawable and queues a
 * BitmapInvalidateRunnable through myActivity.post so the drawable redraws. A null bitmap or a
 * missing myActivity is ignored.
 */
package com.weltetia.common.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

class BitmapLoadListener extends JDSimpleImageLoadingListener {

	final AsyncImageDrawable drawable;

	BitmapLoadListener(AsyncImageDrawable drawable) {
		super();
		this.drawable = drawable;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && drawable.myActivity != null) {
			drawable.setBitmap(loadedImage);
			drawable.myActivity.post(new BitmapInvalidateRunnable(this));
		}
	}
}
